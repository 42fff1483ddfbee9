/*
 * Injects AccountPaymentOptionsFragment. Builder creates one AndroidInjector per fragment instance
 * from CreditsModule, the shared fragment, navigator and relay modules, and ViewEventLoggerModule.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.AccountPaymentOptionsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {CreditsModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface ScheduleFragmentSubcomponent extends AndroidInjector<AccountPaymentOptionsFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AccountPaymentOptionsFragment> {}
}
