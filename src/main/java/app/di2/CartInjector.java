/*
 * Declares the dagger.android subcomponent that injects ScheduleFilterFragment using six modules;
 * the Builder receives the fragment and binds it into the graph so those modules can use it.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.ScheduleFilterFragment;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {ScheduleFilterFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface CartInjector extends AndroidInjector<ScheduleFilterFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ScheduleFilterFragment> { }
}
