package app.di2;

import injector.AndroidInjector;
import ui.locationselect.ProfileImageDialogFragment;

/**
 * Injector for ProfileImageDialogFragment; its builder creates per-instance injectors.
 */
public interface ActivitySubcomponent extends AndroidInjector<ProfileImageDialogFragment> {
  public interface Builder extends AndroidInjector.Builder<ProfileImageDialogFragment> {
  }
}
