package app.di2;

import app.reserve.instructor.InstructorAllClassesFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for InstructorAllClassesFragment; Builder is its factory.
 */
@ActivityScoped
@Subcomponent(modules = {InstructorAllClassesModule.class})
public interface ClassDetailSubcomponent2 extends AndroidInjector<InstructorAllClassesFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<InstructorAllClassesFragment> {}
}
