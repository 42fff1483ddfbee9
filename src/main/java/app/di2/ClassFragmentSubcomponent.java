package app.di2;

import app.reserve.instructor.InstructorBioFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for InstructorBioFragment; Builder is its factory.
 */
@ActivityScoped
@Subcomponent(modules = {InstructorBioModule.class})
public interface ClassFragmentSubcomponent extends AndroidInjector<InstructorBioFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<InstructorBioFragment> {}
}
