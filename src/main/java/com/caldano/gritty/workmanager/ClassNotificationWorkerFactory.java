package com.caldano.gritty.workmanager;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.caldano.gritty.room.AppDatabase;

import app.worker.ClassNotificationWorkerDeps;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Adapts ClassNotificationWorker.Factory to ClassNotificationWorkerDeps, forwarding the worker
 * parameters, context and database to the delegate.
 */
public final class ClassNotificationWorkerFactory implements ClassNotificationWorker.Factory {
  private final ClassNotificationWorkerDeps delegate;

  ClassNotificationWorkerFactory(ClassNotificationWorkerDeps delegate) {
    this.delegate = delegate;
  }

  public static Provider<ClassNotificationWorker.Factory> create(
      ClassNotificationWorkerDeps delegate) {
    // The provider hands out this one factory instance on every get.
    return InstanceFactory.create(new ClassNotificationWorkerFactory(delegate));
  }

  @Override
  public ClassNotificationWorker create(WorkerParameters parameters, Context context, AppDatabase database) {
    return this.delegate.get(parameters, context, database);
  }
}
