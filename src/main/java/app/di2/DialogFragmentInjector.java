package app.di2;

import ui.locationselect.LocationSelectDialogFragment;

import injection.AndroidInjector;

/**
 * Member injector for LocationSelectDialogFragment, built through its Builder.
 */
public interface DialogFragmentInjector extends AndroidInjector<LocationSelectDialogFragment> {
  interface Builder extends AndroidInjector.Builder<LocationSelectDialogFragment> {
  }
}
