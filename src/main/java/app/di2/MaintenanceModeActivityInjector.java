package app.di2;

import com.caldano.gritty.MaintenanceModeActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to MaintenanceModeActivity; declares no members.
 */
@Subcomponent(modules = {MaintenanceModeActivityHostModule.class, NavigatorModule.class})
public interface MaintenanceModeActivityInjector extends AndroidInjector<MaintenanceModeActivity> {

    @Subcomponent.Factory

    interface Factory extends AndroidInjector.Factory<MaintenanceModeActivity> {
    }
}
