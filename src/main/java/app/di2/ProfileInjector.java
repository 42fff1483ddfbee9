package app.di2;

import dagger.android.AndroidInjector;
import schedule.ScheduleFragment;

/**
 * Subcomponent that injects a ScheduleFragment.
 */
public interface ProfileInjector extends AndroidInjector<ScheduleFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<ScheduleFragment> { }
}
