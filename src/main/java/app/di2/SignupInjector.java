package app.di2;

import garlato.GarlaToFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a GarlaToFragment.
 */
@ActivityScoped
@Subcomponent(modules = {CheckoutModule2.class})
public interface SignupInjector extends AndroidInjector<GarlaToFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<GarlaToFragment> { }
}
