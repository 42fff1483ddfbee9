/*
 * Declares the injector for ProfileImageDialogFragment, built from seven modules that include the
 * shared fragment scope, host, navigator and relay modules. The Builder creates one around a given
 * fragment instance.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.ProfileImageDialogFragment;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {FragmentStateCallbackModule.class, ProfileImageDialogFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ActivitySubcomponent extends AndroidInjector<ProfileImageDialogFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<ProfileImageDialogFragment> {
  }
}
