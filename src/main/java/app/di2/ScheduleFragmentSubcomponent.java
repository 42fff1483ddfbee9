package app.di2;

import app.account.AccountPaymentOptionsFragment;
import injector.AndroidInjector;

/**
 * Injector for AccountPaymentOptionsFragment; Builder is the factory bound for it.
 */
public interface ScheduleFragmentSubcomponent extends AndroidInjector<AccountPaymentOptionsFragment> {
  interface Builder extends AndroidInjector.Factory<AccountPaymentOptionsFragment> {}
}
