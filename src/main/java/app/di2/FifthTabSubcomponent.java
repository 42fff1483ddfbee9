package app.di2;

import com.caldano.gritty.ui.navigation.FifthTabActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects the members of FifthTabActivity.
 */
@Subcomponent
public interface FifthTabSubcomponent extends AndroidInjector<FifthTabActivity> {

    /**
     * Factory that creates this injector for one FifthTabActivity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FifthTabActivity> {

    }

}
