package app.di2;

import com.caldano.gritty.ui.reserve.ReservationDetailsActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to ReservationDetailsActivity; declares no members.
 */
@Subcomponent
public interface ReservationDetailsActivityInjector extends AndroidInjector<ReservationDetailsActivity> {

    @Subcomponent.Factory

    interface Factory extends AndroidInjector.Factory<ReservationDetailsActivity> {
    }
}
