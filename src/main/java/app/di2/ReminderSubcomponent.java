package app.di2;

import app.account.MarketingSettingsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to MarketingSettingsFragment; it declares no members of its own.
 */
@Subcomponent(modules = {MarketingSettingsModule.class})
public interface ReminderSubcomponent extends AndroidInjector<MarketingSettingsFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<MarketingSettingsFragment> {
  }
}
