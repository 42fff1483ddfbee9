/*
 * Produces a Fragment from ReservationDetailsModule.provideFragment, fed with the
 * ReservationDetailsFragment that argsProvider yields on each get(). ReserveRepositoryFactory
 * passes the same fragment type to providePresenter on that module.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReserveFragmentFactory3 implements Factory<Fragment> {
  private final ReservationDetailsModule module;

  private final Provider<ReservationDetailsFragment> argsProvider;

  public ReserveFragmentFactory3(ReservationDetailsModule module,
      Provider<ReservationDetailsFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static ReserveFragmentFactory3 create(ReservationDetailsModule module,
      Provider<ReservationDetailsFragment> argsProvider) {
    return new ReserveFragmentFactory3(module, argsProvider);
  }

  public static Fragment provideReserveFragment(ReservationDetailsModule instance,
      ReservationDetailsFragment args) {
    // checkNotNull throws a NullPointerException on a null Fragment, so the graph never receives
    // null through this binding.
    return Preconditions.checkNotNull(instance.provideFragment(args));
  }

  @Override
  public Fragment get() {
    return provideReserveFragment(module, argsProvider.get());
  }
}
