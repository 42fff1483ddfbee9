package app.di2;

import injector.AndroidInjector;
import ui.locationselect.LocationPermissionFragment;

/**
 * Injector for LocationPermissionFragment; its builder yields the per-instance injector.
 */
public interface HistorySubcomponent extends AndroidInjector<LocationPermissionFragment> {
  public interface Builder extends AndroidInjector.Builder<LocationPermissionFragment> {
  }
}
