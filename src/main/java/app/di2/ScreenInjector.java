/*
 * Declares the dagger.android subcomponent that injects CreditCardFormFragment with six modules;
 * its Builder binds the fragment instance passed to create so those modules can depend on it.
 */
package app.di2;

import app.ui.RelayProvider;
import app.checkout.CreditCardFormFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {CreditCardFormFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ScreenInjector extends AndroidInjector<CreditCardFormFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<CreditCardFormFragment> { }
}
