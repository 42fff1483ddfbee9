package app.di2;

import app.tracking2.TrackingSettingsFragment;
import injector.AndroidInjector;

/**
 * Injector for TrackingSettingsFragment; Builder is its factory.
 */
public interface OnboardingScreenSubcomponent extends AndroidInjector<TrackingSettingsFragment> {
  interface Builder extends AndroidInjector.Factory<TrackingSettingsFragment> {}
}
