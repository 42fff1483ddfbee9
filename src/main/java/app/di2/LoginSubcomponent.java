package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.FirstCheckInDialogFragment;

/**
 * Injector for FirstCheckInDialogFragment; its builder yields the per-instance injector.
 */
@Subcomponent
public interface LoginSubcomponent extends AndroidInjector<FirstCheckInDialogFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<FirstCheckInDialogFragment> {
  }
}
