/*
 * Declares the dagger.android subcomponent that injects a MultiLocationSelectDialogFragment. It
 * mirrors the single-location dialog's injector but uses LocationSelectorModule instead of
 * LocationSelectorModule2 and has no ActivityScoped annotation.
 */
package app.di2;

import app.ui.RelayProvider;
import ui.locationselect.MultiLocationSelectDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {LocationSelectorModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface ViewInjector extends AndroidInjector<MultiLocationSelectDialogFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<MultiLocationSelectDialogFragment> {
  }
}
