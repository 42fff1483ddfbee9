/*
 * Declares the subcomponent that injects a BuyFragment. Alone among the fragment subcomponents
 * here, it also installs ViewEventLoggerModule.
 */
package app.di2;

import app.ui.RelayProvider;
import app.checkout.BuyFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {BuyModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface ScheduleSubcomponent extends AndroidInjector<BuyFragment> {

    // create binds the given BuyFragment into a new subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BuyFragment> {
    }

}
