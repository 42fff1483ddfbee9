/*
 * Declares the Dagger subcomponent that injects an AccountActivity, building its graph from the
 * host module plus the lifecycle, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.navigation.AccountActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {AccountActivityHostModule.class, ActivityLifecycleModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
  // create binds the given activity into this graph before its members are injected.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AccountActivity> {
  }
}
