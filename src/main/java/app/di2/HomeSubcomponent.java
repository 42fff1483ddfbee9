/*
 * Declares the subcomponent that injects a HomeActivity, built from the four listed modules.
 */
package app.di2;

import com.caldano.gritty.ui.navigation.HomeActivity;
import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {HomeActivityModule.class, ActivityLifecycleModule.class, NavigatorModule.class, RelayProvider.class})
public interface HomeSubcomponent extends AndroidInjector<HomeActivity> {

    // create binds the given activity into a new subcomponent instance.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivity> {

    }

}
