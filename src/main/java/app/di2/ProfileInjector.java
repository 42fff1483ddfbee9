package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.ScheduleFragment;

/**
 * Subcomponent that injects a ScheduleFragment.
 */
@ActivityScoped
@Subcomponent(modules = {ScheduleModule.class})
public interface ProfileInjector extends AndroidInjector<ScheduleFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ScheduleFragment> { }
}
