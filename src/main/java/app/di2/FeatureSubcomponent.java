/*
 * Dagger subcomponent that injects a WidgetNotificationDialogFragment using its host module
 * together with the fragment scope, fragment host, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.WidgetNotificationDialogFragment;

/**
 * Subcomponent bound to WidgetNotificationDialogFragment; it declares no members of its own.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {WidgetNotificationDialogFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface FeatureSubcomponent extends AndroidInjector<WidgetNotificationDialogFragment> {
  // create takes the dialog fragment and binds it as an instance in the graph before injecting it.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<WidgetNotificationDialogFragment> {
  }
}
