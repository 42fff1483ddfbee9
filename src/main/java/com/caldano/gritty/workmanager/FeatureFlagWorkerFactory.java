/*
 * Exposes FeatureFlagWorker_Factory through FeatureFlagWorker's nested factory interface. The
 * static create wraps a single adapter in a provider, and each worker request goes straight to the
 * delegate.
 */
package com.caldano.gritty.workmanager;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Adapts FeatureFlagWorker.FeatureFlagWorkerFactory to FeatureFlagWorker_Factory; creation needs only the
 * WorkerParameters.
 */
public final class FeatureFlagWorkerFactory implements FeatureFlagWorker.FeatureFlagWorkerFactory {
  private final FeatureFlagWorker_Factory delegate;

  FeatureFlagWorkerFactory(FeatureFlagWorker_Factory delegate) {
    this.delegate = delegate;
  }

  public static Provider<FeatureFlagWorker.FeatureFlagWorkerFactory> create(
      FeatureFlagWorker_Factory delegate) {
    // The provider hands back this same adapter every time it is asked.
    return InstanceFactory.create(new FeatureFlagWorkerFactory(delegate));
  }

  @Override
  public FeatureFlagWorker create(WorkerParameters parameters) {
    return this.delegate.get(parameters);
  }
}
