package app.di2;

import app.tracking2.TrackingSettingsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for TrackingSettingsFragment; Builder is its factory.
 */
@Subcomponent(modules = {TrackingSettingsModule.class})
public interface OnboardingScreenSubcomponent extends AndroidInjector<TrackingSettingsFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<TrackingSettingsFragment> {}
}
