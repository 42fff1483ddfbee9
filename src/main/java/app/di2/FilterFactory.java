/*
 * Dagger factory that builds the LoginChecker by passing an AuthStateManager to
 * AuthModule.provideAuthCoordinator. get() reads the manager from its provider each time, and the
 * static method null-checks the module's result.
 */
package app.di2;

import app.auth.AuthStateManager;
import app.auth.LoginChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilterFactory implements Factory<LoginChecker> {
  private final AuthModule module;

  private final Provider<AuthStateManager> provider;

  public FilterFactory(AuthModule module, Provider<AuthStateManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The parameter named relay is the AuthStateManager; a null result throws NullPointerException.
   */
  public static LoginChecker provideFilter(AuthModule instance,
      AuthStateManager relay) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCoordinator(relay));
  }

  public static FilterFactory create(AuthModule module,
      Provider<AuthStateManager> provider) {
    return new FilterFactory(module, provider);
  }

  @Override
  public LoginChecker get() {
    return provideFilter(module, provider.get());
  }
}
