package app.di2;

import app.reserve.instructor.InstructorAllClassesFragment;
import injector.AndroidInjector;

/**
 * Injector for InstructorAllClassesFragment; Builder is its factory.
 */
public interface ClassDetailSubcomponent2 extends AndroidInjector<InstructorAllClassesFragment> {
  interface Builder extends AndroidInjector.Factory<InstructorAllClassesFragment> {}
}
