package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.ScheduleFilterFragment;

/**
 * Subcomponent that injects a ScheduleFilterFragment.
 */
@Subcomponent
public interface CartInjector extends AndroidInjector<ScheduleFilterFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ScheduleFilterFragment> { }
}
