package app.di2;

import ui.locationselect.MultiLocationSelectDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Member injector for MultiLocationSelectDialogFragment, built through its Builder.
 */
@Subcomponent(modules = {LocationSelectorModule.class})
public interface ViewInjector extends AndroidInjector<MultiLocationSelectDialogFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<MultiLocationSelectDialogFragment> {
  }
}
