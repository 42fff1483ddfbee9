/*
 * Declares the dagger.android subcomponent that injects a CreditCardFormActivity from five
 * modules; unlike the account-creation injector, it uses NavigatorModule and has no view-event
 * logger.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.stripe.CreditCardFormActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {CreditCardFormActivityHostModule.class, ActivityLifecycleModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface CreditCardFormActivityInjector extends AndroidInjector<CreditCardFormActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<CreditCardFormActivity> {
  }
}
