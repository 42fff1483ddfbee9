package app.di2;

import ui.locationselect.MultiLocationSelectDialogFragment;

import injection.AndroidInjector;

/**
 * Member injector for MultiLocationSelectDialogFragment, built through its Builder.
 */
public interface ViewInjector extends AndroidInjector<MultiLocationSelectDialogFragment> {
  interface Builder extends AndroidInjector.Builder<MultiLocationSelectDialogFragment> {
  }
}
