/*
 * Dagger subcomponent that injects ReservationDetailsActivity from five modules. Where the
 * fragment injectors list FragmentScopeModule and FragmentHostModule, it lists
 * ActivityLifecycleModule, and it declares no scope annotation.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to ReservationDetailsActivity; declares no members.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {ReservationDetailsActivityHostModule.class, ActivityLifecycleModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ReservationDetailsActivityInjector extends AndroidInjector<ReservationDetailsActivity> {

    // create receives the ReservationDetailsActivity being injected.
    @Subcomponent.Factory

    interface Factory extends AndroidInjector.Factory<ReservationDetailsActivity> {
    }
}
