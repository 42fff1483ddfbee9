/*
 * Exposes the InstructorAllClassesFragment under the plain Fragment type through
 * InstructorAllClassesModule.provideFragment. get() fetches the fragment, and the static method
 * throws NullPointerException if the module returns null.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.reserve.instructor.InstructorAllClassesFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondFragmentFactory implements Factory<Fragment> {
  private final InstructorAllClassesModule module;

  private final Provider<InstructorAllClassesFragment> fragment;

  public SecondFragmentFactory(InstructorAllClassesModule module,
      Provider<InstructorAllClassesFragment> fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  public static SecondFragmentFactory create(InstructorAllClassesModule module,
      Provider<InstructorAllClassesFragment> fragment) {
    return new SecondFragmentFactory(module, fragment);
  }

  /**
   * Several factories in this package return a plain Fragment, each tied to its own module type.
   * Which one answers a Fragment request depends on which module the graph installs.
   */
  public static Fragment provideSecondFragment(InstructorAllClassesModule instance,
      InstructorAllClassesFragment fragment) {
    return Preconditions.checkNotNull(instance.provideFragment(fragment));
  }

  @Override
  public Fragment get() {
    return provideSecondFragment(module, fragment.get());
  }
}
