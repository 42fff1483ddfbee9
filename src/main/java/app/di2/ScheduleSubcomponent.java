package app.di2;

import app.checkout.BuyFragment;
import injector.AndroidInjector;

/**
 * Injects the members of BuyFragment.
 */
public interface ScheduleSubcomponent extends AndroidInjector<BuyFragment> {

    /**
     * Factory that creates this injector for one BuyFragment.
     */
    interface Factory extends AndroidInjector.Factory<BuyFragment> {
    }

}
