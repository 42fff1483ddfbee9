package app.di2;

import androidx.fragment.app.Fragment;
import app.agreement.AgreementSignatureFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Yields a Fragment by handing an AgreementSignatureFragment to LocationModule.provideFragment.
 */
public final class ClassesFragmentFactory implements e_2<Fragment> {
  private final LocationModule module;

  private final a_2<AgreementSignatureFragment> classesProvider;

  public ClassesFragmentFactory(LocationModule module,
      a_2<AgreementSignatureFragment> classesProvider) {
    this.module = module;
    this.classesProvider = classesProvider;
  }

  public static ClassesFragmentFactory create(LocationModule module,
      a_2<AgreementSignatureFragment> classesProvider) {
    return new ClassesFragmentFactory(module, classesProvider);
  }

  /**
   * The parameter is named presenter, but it is the AgreementSignatureFragment passed straight to
   * provideFragment.
   */
  public static Fragment provideClassesFragment(LocationModule instance,
      AgreementSignatureFragment presenter) {
    return i_2.e(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    // classesProvider is read on every call; nothing is cached in this factory.
    return provideClassesFragment(module, classesProvider.get());
  }
}
