package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.ProfileImageDialogFragment;

/**
 * Injector for ProfileImageDialogFragment; its builder creates per-instance injectors.
 */
@Subcomponent(modules = {FragmentStateCallbackModule.class})
public interface ActivitySubcomponent extends AndroidInjector<ProfileImageDialogFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<ProfileImageDialogFragment> {
  }
}
