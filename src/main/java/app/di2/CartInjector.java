package app.di2;

import dagger.android.AndroidInjector;
import schedule.ScheduleFilterFragment;

/**
 * Subcomponent that injects a ScheduleFilterFragment.
 */
public interface CartInjector extends AndroidInjector<ScheduleFilterFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<ScheduleFilterFragment> { }
}
