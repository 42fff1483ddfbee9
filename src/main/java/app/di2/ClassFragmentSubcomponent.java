package app.di2;

import app.reserve.instructor.InstructorBioFragment;
import injector.AndroidInjector;

/**
 * Injector for InstructorBioFragment; Builder is its factory.
 */
public interface ClassFragmentSubcomponent extends AndroidInjector<InstructorBioFragment> {
  interface Builder extends AndroidInjector.Factory<InstructorBioFragment> {}
}
