/*
 * Declares a Dagger subcomponent that injects ReserveModalFragment. It is annotated with
 * RelayModule.GlobalSubscription, combines six modules including RelayModule and RelayProvider,
 * and is created from a fragment instance through its nested factory interface.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.reserve.ReserveModalFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for ReserveModalFragment. Its builder extends AndroidInjector.Factory for the same type.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {ReserveModalFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ReserveDetailInjector extends AndroidInjector<ReserveModalFragment> {
  @Subcomponent.Factory
  interface ReserveDetailInjectorBuilder extends AndroidInjector.Factory<ReserveModalFragment> {
  }
}
