package app.di2;

import garlato.GarlaToFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a GarlaToFragment.
 */
public interface SignupInjector extends AndroidInjector<GarlaToFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<GarlaToFragment> { }
}
