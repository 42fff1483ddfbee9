/*
 * Dagger factory turning a ReserveConfirmationCheckedInFragment into the Fragment binding through
 * ReserveConfirmationModule.provideFragment. get() reads the fragment each time and hands it to
 * the static method, which returns the module's result after a null check.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReserveFragmentFactory4 implements Factory<Fragment> {
  private final ReserveConfirmationModule module;

  /**
   * Supplies the ReserveConfirmationCheckedInFragment; it is read on each get().
   */
  private final Provider<ReserveConfirmationCheckedInFragment> fragmentProvider;

  public ReserveFragmentFactory4(ReserveConfirmationModule module,
      Provider<ReserveConfirmationCheckedInFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ReserveFragmentFactory4 create(ReserveConfirmationModule module,
      Provider<ReserveConfirmationCheckedInFragment> fragmentProvider) {
    return new ReserveFragmentFactory4(module, fragmentProvider);
  }

  public static Fragment provideReserveFragment(ReserveConfirmationModule instance,
      ReserveConfirmationCheckedInFragment presenter) {
    // The parameter named presenter is the fragment itself; a null from provideFragment throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    return provideReserveFragment(module, fragmentProvider.get());
  }
}
