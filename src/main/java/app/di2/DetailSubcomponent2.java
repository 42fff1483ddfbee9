package app.di2;

import hi.b_2;
import ui.locationselect.LocationSettingsDialog;

/**
 * Subcomponent bound to LocationSettingsDialog; it declares no members of its own.
 */
public interface DetailSubcomponent2 extends b_2<LocationSettingsDialog> {
  interface Factory extends b_2.a_2<LocationSettingsDialog> {
  }
}
