/*
 * Exposes InstructorBioModule.provideFragment as a Factory of Fragment, feeding it the
 * InstructorBioFragment that classProvider yields each time get() runs.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.reserve.instructor.InstructorBioFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClassFragmentFactory2 implements Factory<Fragment> {
  private final InstructorBioModule module;

  private final Provider<InstructorBioFragment> classProvider;

  public ClassFragmentFactory2(InstructorBioModule module,
      Provider<InstructorBioFragment> classProvider) {
    this.module = module;
    this.classProvider = classProvider;
  }

  public static ClassFragmentFactory2 create(InstructorBioModule module,
      Provider<InstructorBioFragment> classProvider) {
    return new ClassFragmentFactory2(module, classProvider);
  }

  public static Fragment provideClassFragment(InstructorBioModule instance,
      InstructorBioFragment clazz) {
    // The module's return value is passed through unchanged, so InstructorBioModule decides
    // whether it is the InstructorBioFragment given or another Fragment. Only null is rejected,
    // with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideFragment(clazz));
  }

  @Override
  public Fragment get() {
    return provideClassFragment(module, classProvider.get());
  }
}
