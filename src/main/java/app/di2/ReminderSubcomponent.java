/*
 * Declares the Dagger subcomponent that injects a MarketingSettingsFragment from
 * MarketingSettingsModule plus the fragment scope, host, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.MarketingSettingsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {MarketingSettingsModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ReminderSubcomponent extends AndroidInjector<MarketingSettingsFragment> {
  // create binds the given fragment into this graph.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<MarketingSettingsFragment> {
  }
}
