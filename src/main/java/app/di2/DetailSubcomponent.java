package app.di2;

import app.account.AccountFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for AccountFragment; its builder creates the per-instance injector.
 */
@Subcomponent(modules = {AccountModule.class})
public interface DetailSubcomponent extends AndroidInjector<AccountFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<AccountFragment> {
  }
}
