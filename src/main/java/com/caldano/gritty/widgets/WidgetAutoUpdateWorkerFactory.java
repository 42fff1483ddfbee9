package com.caldano.gritty.widgets;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.widget.WidgetAutoUpdateWorkerDeps;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Adapts WidgetAutoUpdateWorker.Factory to WidgetAutoUpdateWorkerDeps; every create call is
 * forwarded to the delegate unchanged.
 */
public final class WidgetAutoUpdateWorkerFactory implements WidgetAutoUpdateWorker.Factory {
  private final WidgetAutoUpdateWorkerDeps delegate;

  WidgetAutoUpdateWorkerFactory(WidgetAutoUpdateWorkerDeps delegate) {
    this.delegate = delegate;
  }

  public static Provider<WidgetAutoUpdateWorker.Factory> create(
      WidgetAutoUpdateWorkerDeps delegate) {
    // Wraps a single instance, so the provider always returns this same factory.
    return InstanceFactory.create(new WidgetAutoUpdateWorkerFactory(delegate));
  }

  @Override
  public WidgetAutoUpdateWorker create(WorkerParameters parameters, Context context) {
    return this.delegate.get(parameters, context);
  }
}
