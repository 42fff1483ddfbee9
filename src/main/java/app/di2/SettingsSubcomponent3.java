package app.di2;

import app.reserve.instructor.InstructorProfileFragment;
import hi.b_2;

/**
 * Subcomponent bound to InstructorProfileFragment; it declares no members of its own.
 */
public interface SettingsSubcomponent3 extends b_2<InstructorProfileFragment> {
  interface Factory extends b_2.a_2<InstructorProfileFragment> {
  }
}
