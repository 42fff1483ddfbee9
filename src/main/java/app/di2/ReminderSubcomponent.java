package app.di2;

import app.account.MarketingSettingsFragment;
import hi.b_2;

/**
 * Subcomponent bound to MarketingSettingsFragment; it declares no members of its own.
 */
public interface ReminderSubcomponent extends b_2<MarketingSettingsFragment> {
  interface Factory extends b_2.a_2<MarketingSettingsFragment> {
  }
}
