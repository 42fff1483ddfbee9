/*
 * Yields a Context by resolving the Application from its provider and passing it to
 * ApplicationContextModule.provideContext, rejecting a null result with a NullPointerException.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
  private final ApplicationContextModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationContextFactory(ApplicationContextModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationContextFactory create(ApplicationContextModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  public static Context provideContext(ApplicationContextModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideContext(application));
  }

  @Override
  public Context get() {
    // The Application is fetched anew on each get() instead of being held in a field, so this
    // factory keeps no reference to it between calls.
    return provideContext(module, applicationProvider.get());
  }
}
