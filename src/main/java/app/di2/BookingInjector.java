package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.ClassListFragment;

/**
 * Subcomponent that injects a ClassListFragment, a child of the schedule's (ProfileInjector).
 */
@Subcomponent(modules = {ClassListFragmentHostModule.class})
public interface BookingInjector extends AndroidInjector<ClassListFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ClassListFragment> { }
}
