package app.di2;

import app.checkout.CheckoutFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects the members of CheckoutFragment.
 */
@Subcomponent(modules = {CheckoutModule.class})
public interface ProfileSubcomponent extends AndroidInjector<CheckoutFragment> {

    /**
     * Factory that creates this injector for one CheckoutFragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckoutFragment> {

    }

}
