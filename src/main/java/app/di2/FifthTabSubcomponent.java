/*
 * Declares the subcomponent that injects a FifthTabActivity. Unlike the fragment subcomponents
 * here, it uses ActivityLifecycleModule instead of the fragment scope and host modules.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.navigation.FifthTabActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {FifthTabActivityHostModule.class, ActivityLifecycleModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface FifthTabSubcomponent extends AndroidInjector<FifthTabActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FifthTabActivity> {

    }

}
