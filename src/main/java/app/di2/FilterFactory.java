package app.di2;

import app.auth.AuthStateManager;
import app.auth.LoginChecker;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Named a filter, but it yields the LoginChecker built by provideAuthCoordinator from an
 * AuthStateManager.
 */
public final class FilterFactory implements e_2<LoginChecker> {
  private final AuthModule module;

  private final a_2<AuthStateManager> provider;

  public FilterFactory(AuthModule module, a_2<AuthStateManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The relay argument is the AuthStateManager passed straight through.
   */
  public static LoginChecker provideFilter(AuthModule instance,
      AuthStateManager relay) {
    return i_2.e(instance.provideAuthCoordinator(relay));
  }

  public static FilterFactory create(AuthModule module,
      a_2<AuthStateManager> provider) {
    return new FilterFactory(module, provider);
  }

  @Override
  public LoginChecker get() {
    // The AuthStateManager is fetched anew on each call.
    return provideFilter(module, provider.get());
  }
}
