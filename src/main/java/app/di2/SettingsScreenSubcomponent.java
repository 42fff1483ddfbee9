package app.di2;

import app.tracking2.TrackingInformationDialog;
import injector.AndroidInjector;

/**
 * Injector for TrackingInformationDialog; Builder is its factory.
 */
public interface SettingsScreenSubcomponent extends AndroidInjector<TrackingInformationDialog> {
  interface Builder extends AndroidInjector.Factory<TrackingInformationDialog> {}
}
