/*
 * Declares a module-free subcomponent that injects a LaunchActivity; it can use only parent
 * bindings and @Inject constructors.
 */
package app.di2;

import com.caldano.gritty.ui.launcher.LaunchActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LaunchSubcomponent extends AndroidInjector<LaunchActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LaunchActivity> {

    }

}
