package app.di2;

import com.caldano.gritty.ui.navigation.ScheduleActivity;
import dagger.android.AndroidInjector;

/**
 * Injects members into ScheduleActivity.
 */
public interface ScheduleActivityInjector extends AndroidInjector<ScheduleActivity> {
    /**
     * Creates that injector for a given activity instance.
     */
    interface Builder extends AndroidInjector.Factory<ScheduleActivity> {
    }
}
