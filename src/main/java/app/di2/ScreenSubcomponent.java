package app.di2;

import app.dialog2.GeoCheckInSuccessDialogFragment;
import injector.AndroidInjector;

/**
 * Injector for GeoCheckInSuccessDialogFragment; the builder yields the per-fragment injector.
 */
public interface ScreenSubcomponent extends AndroidInjector<GeoCheckInSuccessDialogFragment> {
  public interface Builder extends AndroidInjector.Builder<GeoCheckInSuccessDialogFragment> {
  }
}
