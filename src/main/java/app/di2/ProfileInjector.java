/*
 * Declares the dagger.android subcomponent that injects ScheduleFragment with nine modules,
 * including ScheduleChildScreensModule and DateChangedReceiverFactory; the Builder binds the
 * fragment passed to create into this graph.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.ScheduleFragment;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {ScheduleModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class, DateChangedReceiverFactory.class, ScheduleChildScreensModule.class})
public interface ProfileInjector extends AndroidInjector<ScheduleFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ScheduleFragment> { }
}
