package app.di2;

import dagger.android.AndroidInjector;
import schedule.ClassListFragment;

/**
 * Subcomponent that injects a ClassListFragment.
 */
public interface BookingInjector extends AndroidInjector<ClassListFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<ClassListFragment> { }
}
