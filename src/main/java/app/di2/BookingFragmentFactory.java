package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Yields a Fragment from SpotMapModule; BookingUseCaseFactory draws on the same fragment type.
 */
public final class BookingFragmentFactory implements e_2<Fragment> {
  private final SpotMapModule module;

  private final a_2<SpotMapFragment> fragmentProvider;

  public BookingFragmentFactory(SpotMapModule module,
      a_2<SpotMapFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static BookingFragmentFactory create(SpotMapModule module,
      a_2<SpotMapFragment> fragmentProvider) {
    return new BookingFragmentFactory(module, fragmentProvider);
  }

  /**
   * The presenter argument is the SpotMapFragment itself, forwarded unchanged to provideFragment.
   */
  public static Fragment provideBookingFragment(SpotMapModule instance,
      SpotMapFragment presenter) {
    return i_2.e(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    // The fragment is looked up anew on each call.
    return provideBookingFragment(module, fragmentProvider.get());
  }
}
