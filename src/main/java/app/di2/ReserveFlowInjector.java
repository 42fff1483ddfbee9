/*
 * Injects members into a ReserveFlowActivity using ReserveFlowActivityHostModule plus activity
 * lifecycle, navigator and relay modules; the factory binds the activity instance into the graph.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.reserve.ReserveFlowActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {ReserveFlowActivityHostModule.class, ActivityLifecycleModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ReserveFlowInjector extends AndroidInjector<ReserveFlowActivity> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ReserveFlowActivity> {
    }
}
