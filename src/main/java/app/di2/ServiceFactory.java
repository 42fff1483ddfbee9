/*
 * Supplies a PicassoWrapper from ApiServiceProvider.provideDispatcherFactory. With no inputs,
 * get() calls the module on each request and checks only that the result is not null.
 */
package app.di2;

import app.core.PicassoWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<PicassoWrapper> {
  private final ApiServiceProvider module;

  public ServiceFactory(ApiServiceProvider module) {
    this.module = module;
  }

  public static ServiceFactory create(ApiServiceProvider module) {
    return new ServiceFactory(module);
  }

  public static PicassoWrapper provideService(ApiServiceProvider instance) {
    return Preconditions.checkNotNull(instance.provideDispatcherFactory());
  }

  @Override
  public PicassoWrapper get() {
    return provideService(module);
  }
}
