package app.di2;

import app.reserve.instructor.InstructorProfileFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to InstructorProfileFragment; it declares no members of its own.
 */
@Subcomponent
public interface SettingsSubcomponent3 extends AndroidInjector<InstructorProfileFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<InstructorProfileFragment> {
  }
}
