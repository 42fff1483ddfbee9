/*
 * Declares the dagger.android subcomponent that injects a LocationSelectDialogFragment. It carries
 * ActivityScoped as well as RelayModule.GlobalSubscription and combines the location,
 * fragment-scope, host, navigator, relay and view-event-logger modules.
 */
package app.di2;

import app.ui.RelayProvider;
import ui.locationselect.LocationSelectDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {LocationSelectorModule2.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface DialogFragmentInjector extends AndroidInjector<LocationSelectDialogFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<LocationSelectDialogFragment> {
  }
}
