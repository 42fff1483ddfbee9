/*
 * Dagger factory in which LocationModule.provideFragment supplies the Fragment binding. get()
 * reads classesProvider and passes that instance to the static method, and that method null-checks
 * what the module returns before handing it back.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.agreement.AsyncAgreementDrawSignatureFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields a Fragment by handing an AsyncAgreementDrawSignatureFragment to LocationModule.provideFragment.
 */
public final class ClassesFragmentFactory implements Factory<Fragment> {
  private final LocationModule module;

  /**
   * Supplies the AsyncAgreementDrawSignatureFragment; it is read once per get() call, and nothing
   * is cached in this factory.
   */
  private final Provider<AsyncAgreementDrawSignatureFragment> classesProvider;

  public ClassesFragmentFactory(LocationModule module,
      Provider<AsyncAgreementDrawSignatureFragment> classesProvider) {
    this.module = module;
    this.classesProvider = classesProvider;
  }

  public static ClassesFragmentFactory create(LocationModule module,
      Provider<AsyncAgreementDrawSignatureFragment> classesProvider) {
    return new ClassesFragmentFactory(module, classesProvider);
  }

  /**
   * The parameter is named presenter, but it is the AsyncAgreementDrawSignatureFragment passed straight to
   * provideFragment.
   */
  public static Fragment provideClassesFragment(LocationModule instance,
      AsyncAgreementDrawSignatureFragment presenter) {
    // Throws NullPointerException if provideFragment yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    return provideClassesFragment(module, classesProvider.get());
  }
}
