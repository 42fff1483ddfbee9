/*
 * Declares the ActivityScoped injector for SpotMapFragment, built from eight modules. These
 * include SpotMapModule, its host module and ViewEventLoggerModule beside the shared scope, host,
 * navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {SpotMapModule.class, SpotMapFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface ReserveSubcomponent extends AndroidInjector<SpotMapFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<SpotMapFragment> {
  }
}
