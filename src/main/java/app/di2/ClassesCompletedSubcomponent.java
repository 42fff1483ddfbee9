package app.di2;

import com.caldano.gritty.ui.navigation.ClassesCompletedActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to ClassesCompletedActivity; it declares no members of its own.
 */
@Subcomponent
public interface ClassesCompletedSubcomponent extends AndroidInjector<ClassesCompletedActivity> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<ClassesCompletedActivity> {
  }
}
