/*
 * Injects ReserveConfirmationFragment through an AndroidInjector that Builder makes per fragment,
 * using ReserveModule with the shared modules. It is the only subcomponent in this package that
 * also carries ReserveModule.ClassReservation.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@ReserveModule.ClassReservation
@Subcomponent(modules = {ReserveModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ReserveFragmentSubcomponent extends AndroidInjector<ReserveConfirmationFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ReserveConfirmationFragment> {}
}
