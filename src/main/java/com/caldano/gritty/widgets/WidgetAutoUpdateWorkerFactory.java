/*
 * Bridges the worker-factory interface nested in WidgetAutoUpdateWorker to
 * WidgetAutoUpdateWorker_Factory. Code that holds only the interface can then build workers
 * without knowing about the delegate.
 */
package com.caldano.gritty.widgets;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Adapts WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory to WidgetAutoUpdateWorker_Factory; every create call is
 * forwarded to the delegate unchanged.
 */
public final class WidgetAutoUpdateWorkerFactory implements WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory {
  private final WidgetAutoUpdateWorker_Factory delegate;

  WidgetAutoUpdateWorkerFactory(WidgetAutoUpdateWorker_Factory delegate) {
    this.delegate = delegate;
  }

  public static Provider<WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory> create(
      WidgetAutoUpdateWorker_Factory delegate) {
    // Wraps one adapter in a provider that returns that same instance on every get call.
    return InstanceFactory.create(new WidgetAutoUpdateWorkerFactory(delegate));
  }

  @Override
  public WidgetAutoUpdateWorker create(WorkerParameters parameters, Context context) {
    return this.delegate.get(parameters, context);
  }
}
