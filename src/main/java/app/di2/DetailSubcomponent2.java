package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.LocationSettingsDialog;

/**
 * Subcomponent bound to LocationSettingsDialog; it declares no members of its own.
 */
@Subcomponent
public interface DetailSubcomponent2 extends AndroidInjector<LocationSettingsDialog> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<LocationSettingsDialog> {
  }
}
