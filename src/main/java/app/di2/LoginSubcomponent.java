/*
 * Declares the injector for FirstCheckInDialogFragment from its host module plus the shared
 * fragment scope, host, navigator and relay modules. The Builder creates one around a single
 * fragment instance.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.FirstCheckInDialogFragment;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {FirstCheckInDialogFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface LoginSubcomponent extends AndroidInjector<FirstCheckInDialogFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<FirstCheckInDialogFragment> {
  }
}
