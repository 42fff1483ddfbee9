package app.di2;

import app.checkout.CheckoutFragment;
import injector.AndroidInjector;

/**
 * Injects the members of CheckoutFragment.
 */
public interface ProfileSubcomponent extends AndroidInjector<CheckoutFragment> {

    /**
     * Factory that creates this injector for one CheckoutFragment.
     */
    interface Factory extends AndroidInjector.Factory<CheckoutFragment> {

    }

}
