package app.di2;

import ui.locationselect.LocationSelectDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Member injector for LocationSelectDialogFragment, built through its Builder.
 */
@ActivityScoped
@Subcomponent(modules = {LocationSelectorModule2.class})
public interface DialogFragmentInjector extends AndroidInjector<LocationSelectDialogFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<LocationSelectDialogFragment> {
  }
}
