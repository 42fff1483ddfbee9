package app.di2;

import app.checkout.BuyFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects the members of BuyFragment.
 */
@Subcomponent(modules = {BuyModule.class})
public interface ScheduleSubcomponent extends AndroidInjector<BuyFragment> {

    /**
     * Factory that creates this injector for one BuyFragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BuyFragment> {
    }

}
