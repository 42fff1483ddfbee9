package app.di2;

import app.tracking2.TrackingInformationDialog;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for TrackingInformationDialog; Builder is its factory.
 */
@Subcomponent(modules = {TrackingInformationModule.class})
public interface SettingsScreenSubcomponent extends AndroidInjector<TrackingInformationDialog> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<TrackingInformationDialog> {}
}
