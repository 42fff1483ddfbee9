package app.di2;

import com.caldano.gritty.ui.navigation.FifthTabActivity;
import injector.AndroidInjector;

/**
 * Injects the members of FifthTabActivity.
 */
public interface FifthTabSubcomponent extends AndroidInjector<FifthTabActivity> {

    /**
     * Factory that creates this injector for one FifthTabActivity.
     */
    interface Factory extends AndroidInjector.Factory<FifthTabActivity> {

    }

}
