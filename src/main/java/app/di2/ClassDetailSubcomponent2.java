/*
 * Injects InstructorAllClassesFragment through an AndroidInjector that Builder creates from the
 * fragment instance. InstructorAllClassesModule supplies the InstructorAllClassesStateCallback
 * that ClassRepositoryFactory2 builds from an InstructorAllClassesFragment.
 */
package app.di2;

import app.ui.RelayProvider;
import app.reserve.instructor.InstructorAllClassesFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {InstructorAllClassesModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ClassDetailSubcomponent2 extends AndroidInjector<InstructorAllClassesFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<InstructorAllClassesFragment> {}
}
