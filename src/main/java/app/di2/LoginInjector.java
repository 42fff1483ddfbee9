package app.di2;

import app.dialog2.GeoCheckInFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a GeoCheckInFragment.
 */
public interface LoginInjector extends AndroidInjector<GeoCheckInFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<GeoCheckInFragment> { }
}
