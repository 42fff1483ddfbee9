/*
 * Injects members into a ScheduleActivity using ScheduleActivityModule plus activity lifecycle,
 * navigator and relay modules; the factory binds the activity instance into the graph.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.navigation.ScheduleActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {ScheduleActivityModule.class, ActivityLifecycleModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ScheduleActivityInjector extends AndroidInjector<ScheduleActivity> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ScheduleActivity> {
    }
}
