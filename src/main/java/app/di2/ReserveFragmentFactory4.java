package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Yields a Fragment for ReserveConfirmationCheckedInFragment; ReserveUseCaseFactory2 uses the same
 * module and fragment type.
 */
public final class ReserveFragmentFactory4 implements e_2<Fragment> {
  private final ReserveConfirmationModule module;

  private final a_2<ReserveConfirmationCheckedInFragment> fragmentProvider;

  public ReserveFragmentFactory4(ReserveConfirmationModule module,
      a_2<ReserveConfirmationCheckedInFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ReserveFragmentFactory4 create(ReserveConfirmationModule module,
      a_2<ReserveConfirmationCheckedInFragment> fragmentProvider) {
    return new ReserveFragmentFactory4(module, fragmentProvider);
  }

  /**
   * The fragment passed as presenter is forwarded unchanged to provideFragment on the module.
   */
  public static Fragment provideReserveFragment(ReserveConfirmationModule instance,
      ReserveConfirmationCheckedInFragment presenter) {
    return i_2.e(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    // fragmentProvider is read on every get(); this factory keeps no reference to the result.
    return provideReserveFragment(module, fragmentProvider.get());
  }
}
