/*
 * Dagger factory turning an AgreementSigningFragment2 into the Fragment binding through
 * AgreementSigningModule.provideFragment. get() reads the fragment from its provider each call,
 * and the static method null-checks the module's result.
 */
package app.di2;

import agreement2.AgreementSigningFragment2;
import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduleFragmentFactory4 implements Factory<Fragment> {
  private final AgreementSigningModule module;

  /**
   * Supplies the AgreementSigningFragment2, read on every get().
   */
  private final Provider<AgreementSigningFragment2> provider;

  public ScheduleFragmentFactory4(AgreementSigningModule module,
      Provider<AgreementSigningFragment2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static Fragment provideScheduleFragment(AgreementSigningModule instance,
      AgreementSigningFragment2 presenter) {
    // The parameter named presenter is the fragment; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(presenter));
  }

  public static ScheduleFragmentFactory4 create(AgreementSigningModule module,
      Provider<AgreementSigningFragment2> provider) {
    return new ScheduleFragmentFactory4(module, provider);
  }

  @Override
  public Fragment get() {
    return provideScheduleFragment(module, provider.get());
  }
}
