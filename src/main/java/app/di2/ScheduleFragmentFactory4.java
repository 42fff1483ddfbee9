package app.di2;

import agreement2.AgreementSigningFragment2;
import androidx.fragment.app.Fragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Yields a Fragment for AgreementSigningFragment2 from AgreementSigningModule.
 */
public final class ScheduleFragmentFactory4 implements e_2<Fragment> {
  private final AgreementSigningModule module;

  private final a_2<AgreementSigningFragment2> provider;

  public ScheduleFragmentFactory4(AgreementSigningModule module,
      a_2<AgreementSigningFragment2> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The argument named presenter is the fragment; it is forwarded unchanged to provideFragment.
   */
  public static Fragment provideScheduleFragment(AgreementSigningModule instance,
      AgreementSigningFragment2 presenter) {
    return i_2.e(instance.provideFragment(presenter));
  }

  public static ScheduleFragmentFactory4 create(AgreementSigningModule module,
      a_2<AgreementSigningFragment2> provider) {
    return new ScheduleFragmentFactory4(module, provider);
  }

  @Override
  public Fragment get() {
    // The provider is consulted only here, at call time.
    return provideScheduleFragment(module, provider.get());
  }
}
