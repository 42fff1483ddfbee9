package app.di2;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import hi.b_2;

/**
 * Injector for ReservationDetailsFragment. Its builder extends b_2.a_2 for the same type.
 */
public interface ReserveInjector extends b_2<ReservationDetailsFragment> {
  interface ReserveInjectorBuilder extends b_2.a_2<ReservationDetailsFragment> {
  }
}
