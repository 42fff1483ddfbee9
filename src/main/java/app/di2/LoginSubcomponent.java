package app.di2;

import injector.AndroidInjector;
import ui.locationselect.FirstCheckInDialogFragment;

/**
 * Injector for FirstCheckInDialogFragment; its builder yields the per-instance injector.
 */
public interface LoginSubcomponent extends AndroidInjector<FirstCheckInDialogFragment> {
  public interface Builder extends AndroidInjector.Builder<FirstCheckInDialogFragment> {
  }
}
