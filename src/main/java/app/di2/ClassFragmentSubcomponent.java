/*
 * Injects InstructorBioFragment. Builder turns each fragment instance into its own
 * AndroidInjector, whose InstructorBioModule is the module ClassFragmentFactory2 calls for its
 * Fragment binding.
 */
package app.di2;

import app.ui.RelayProvider;
import app.reserve.instructor.InstructorBioFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {InstructorBioModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ClassFragmentSubcomponent extends AndroidInjector<InstructorBioFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<InstructorBioFragment> {}
}
