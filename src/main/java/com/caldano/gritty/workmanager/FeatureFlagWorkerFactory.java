package com.caldano.gritty.workmanager;

import androidx.work.WorkerParameters;

import app.worker.FeatureFlagWorkerDeps;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Adapts FeatureFlagWorker.Factory to FeatureFlagWorkerDeps; creation needs only the
 * WorkerParameters.
 */
public final class FeatureFlagWorkerFactory implements FeatureFlagWorker.Factory {
  private final FeatureFlagWorkerDeps delegate;

  FeatureFlagWorkerFactory(FeatureFlagWorkerDeps delegate) {
    this.delegate = delegate;
  }

  public static Provider<FeatureFlagWorker.Factory> create(
      FeatureFlagWorkerDeps delegate) {
    // The provider hands out this one factory instance on every get.
    return InstanceFactory.create(new FeatureFlagWorkerFactory(delegate));
  }

  @Override
  public FeatureFlagWorker create(WorkerParameters parameters) {
    return this.delegate.get(parameters);
  }
}
