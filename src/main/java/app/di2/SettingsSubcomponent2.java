/*
 * Declares the injector for AccountPaymentMethodsFragment, whose modules include
 * AccountPaymentMethodsProvider and ViewEventLoggerModule besides the shared fragment scope, host,
 * navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.AccountPaymentMethodsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {AccountPaymentMethodsProvider.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface SettingsSubcomponent2 extends AndroidInjector<AccountPaymentMethodsFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<AccountPaymentMethodsFragment> {
  }
}
