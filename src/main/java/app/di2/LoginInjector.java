package app.di2;

import app.dialog2.GeoCheckInFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a GeoCheckInFragment.
 */
@Subcomponent
public interface LoginInjector extends AndroidInjector<GeoCheckInFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<GeoCheckInFragment> { }
}
