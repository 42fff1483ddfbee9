package app.di2;

import app.account.AccountPaymentOptionsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for AccountPaymentOptionsFragment; Builder is the factory bound for it.
 */
@Subcomponent(modules = {CreditsModule.class})
public interface ScheduleFragmentSubcomponent extends AndroidInjector<AccountPaymentOptionsFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AccountPaymentOptionsFragment> {}
}
