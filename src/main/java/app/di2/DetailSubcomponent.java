package app.di2;

import app.account.AccountFragment;
import injector.AndroidInjector;

/**
 * Injector for AccountFragment; its builder creates the per-instance injector.
 */
public interface DetailSubcomponent extends AndroidInjector<AccountFragment> {
  public interface Builder extends AndroidInjector.Builder<AccountFragment> {
  }
}
