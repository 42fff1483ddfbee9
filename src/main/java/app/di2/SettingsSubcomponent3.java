/*
 * Declares the Dagger subcomponent that injects an InstructorProfileFragment from its host module
 * plus the fragment scope, host, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.reserve.instructor.InstructorProfileFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {InstructorProfileFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface SettingsSubcomponent3 extends AndroidInjector<InstructorProfileFragment> {
  // create binds the given fragment into this graph before injection.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<InstructorProfileFragment> {
  }
}
