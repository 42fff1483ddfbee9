package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.LocationPermissionFragment;

/**
 * Injector for LocationPermissionFragment; its builder yields the per-instance injector.
 */
@Subcomponent
public interface HistorySubcomponent extends AndroidInjector<LocationPermissionFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<LocationPermissionFragment> {
  }
}
