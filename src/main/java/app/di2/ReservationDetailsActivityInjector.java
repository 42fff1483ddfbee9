package app.di2;

import com.caldano.gritty.ui.reserve.ReservationDetailsActivity;
import hi.b_2;

/**
 * Ties b_2 and its nested a_2 to ReservationDetailsActivity; declares no members.
 */
public interface ReservationDetailsActivityInjector extends b_2<ReservationDetailsActivity> {

    interface Factory extends b_2.a_2<ReservationDetailsActivity> {
    }
}
