/*
 * Declares the Dagger subcomponent that injects a BuyFlowActivity from its host module plus the
 * lifecycle, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.buy.BuyFlowActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {BuyFlowActivityHostModule.class, ActivityLifecycleModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface BuyFlowActivitySubcomponent extends AndroidInjector<BuyFlowActivity> {
  // create binds the given activity into this graph before injecting it.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<BuyFlowActivity> {
  }
}
