/*
 * Declares the subcomponent that injects a CheckoutFragment, using CheckoutModule with the listed
 * fragment, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.checkout.CheckoutFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {CheckoutModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ProfileSubcomponent extends AndroidInjector<CheckoutFragment> {

    // create binds the given fragment into a new subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckoutFragment> {

    }

}
