package app.di2;

import com.caldano.gritty.ui.navigation.HomeActivity;
import injector.AndroidInjector;

/**
 * Injects the members of HomeActivity.
 */
public interface HomeSubcomponent extends AndroidInjector<HomeActivity> {

    /**
     * Factory that creates this injector for one HomeActivity.
     */
    interface Factory extends AndroidInjector.Factory<HomeActivity> {

    }

}
