/*
 * Lets callers that hold only ClassNotificationWorker's factory interface obtain workers. The
 * static create wraps one adapter in a provider, and each create call hands its arguments to the
 * delegate's get.
 */
package com.caldano.gritty.workmanager;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.caldano.gritty.room.AppDatabase;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Adapts ClassNotificationWorker.ClassNotificationWorkerFactory to ClassNotificationWorker_Factory, forwarding the worker
 * parameters, context and database to the delegate.
 */
public final class ClassNotificationWorkerFactory implements ClassNotificationWorker.ClassNotificationWorkerFactory {
  private final ClassNotificationWorker_Factory delegate;

  ClassNotificationWorkerFactory(ClassNotificationWorker_Factory delegate) {
    this.delegate = delegate;
  }

  public static Provider<ClassNotificationWorker.ClassNotificationWorkerFactory> create(
      ClassNotificationWorker_Factory delegate) {
    return InstanceFactory.create(new ClassNotificationWorkerFactory(delegate));
  }

  @Override
  public ClassNotificationWorker create(WorkerParameters parameters, Context context, AppDatabase database) {
    // Each call returns whatever the delegate builds; this class keeps no state besides the
    // delegate.
    return this.delegate.get(parameters, context, database);
  }
}
