/*
 * Dagger factory that turns a SpotMapFragment into the plain Fragment binding through
 * SpotMapModule.provideFragment. get() pulls the fragment from the provider and passes it to the
 * static provide method, which null-checks the module's result.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BookingFragmentFactory implements Factory<Fragment> {
  private final SpotMapModule module;

  /**
   * Read on every get(); this factory keeps nothing between calls.
   */
  private final Provider<SpotMapFragment> fragmentProvider;

  public BookingFragmentFactory(SpotMapModule module,
      Provider<SpotMapFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static BookingFragmentFactory create(SpotMapModule module,
      Provider<SpotMapFragment> fragmentProvider) {
    return new BookingFragmentFactory(module, fragmentProvider);
  }

  public static Fragment provideBookingFragment(SpotMapModule instance,
      SpotMapFragment presenter) {
    // A null from provideFragment ends in NullPointerException rather than a null Fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    return provideBookingFragment(module, fragmentProvider.get());
  }
}
