package app.di2;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for ReservationDetailsFragment. Its builder extends AndroidInjector.Factory for the same type.
 */
@ActivityScoped
@Subcomponent(modules = {ReservationDetailsModule.class})
public interface ReserveInjector extends AndroidInjector<ReservationDetailsFragment> {
  @Subcomponent.Factory
  interface ReserveInjectorBuilder extends AndroidInjector.Factory<ReservationDetailsFragment> {
  }
}
