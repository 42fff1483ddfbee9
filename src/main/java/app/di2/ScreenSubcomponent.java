package app.di2;

import app.dialog2.GeoCheckInSuccessDialogFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for GeoCheckInSuccessDialogFragment; the builder yields the per-fragment injector.
 */
@Subcomponent(modules = {GeoCheckInSuccessModule.class})
public interface ScreenSubcomponent extends AndroidInjector<GeoCheckInSuccessDialogFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<GeoCheckInSuccessDialogFragment> {
  }
}
