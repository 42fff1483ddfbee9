/*
 * Declares the subcomponent that injects an OtherPaymentsFragment, using PaymentsModule with the
 * listed fragment, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.checkout.OtherPaymentsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {PaymentsModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface SettingsSubcomponent extends AndroidInjector<OtherPaymentsFragment> {

    // create binds the given fragment into a new subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OtherPaymentsFragment> {

    }

}
