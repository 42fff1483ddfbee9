package app.di2;

import com.caldano.gritty.ui.launcher.LaunchActivity;
import injector.AndroidInjector;

/**
 * Injects the members of LaunchActivity.
 */
public interface LaunchSubcomponent extends AndroidInjector<LaunchActivity> {

    /**
     * Factory that creates this injector for one LaunchActivity.
     */
    interface Factory extends AndroidInjector.Factory<LaunchActivity> {

    }

}
