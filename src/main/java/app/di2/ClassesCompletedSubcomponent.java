package app.di2;

import com.caldano.gritty.ui.navigation.ClassesCompletedActivity;
import hi.b_2;

/**
 * Subcomponent bound to ClassesCompletedActivity; it declares no members of its own.
 */
public interface ClassesCompletedSubcomponent extends b_2<ClassesCompletedActivity> {
  interface Factory extends b_2.a_2<ClassesCompletedActivity> {
  }
}
