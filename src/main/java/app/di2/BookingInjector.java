package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.ClassListFragment;

/**
 * Subcomponent that injects a ClassListFragment.
 */
@Subcomponent(modules = {FragmentScopes.class})
public interface BookingInjector extends AndroidInjector<ClassListFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ClassListFragment> { }
}
