package app.di2;

import schedule.FilterActionListener;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Yields a FilterActionListener from a SpotMapFragment via SpotMapModule.providePresenter.
 */
public final class BookingUseCaseFactory implements e_2<FilterActionListener> {
  private final SpotMapModule module;

  private final a_2<SpotMapFragment> provider;

  public BookingUseCaseFactory(SpotMapModule module, a_2<SpotMapFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BookingUseCaseFactory create(SpotMapModule module,
      a_2<SpotMapFragment> provider) {
    return new BookingUseCaseFactory(module, provider);
  }

  /**
   * The presenter argument is the fragment itself, not a presenter object.
   */
  public static FilterActionListener provideBookingUseCase(SpotMapModule instance,
      SpotMapFragment presenter) {
    return i_2.e(instance.providePresenter(presenter));
  }

  @Override
  public FilterActionListener get() {
    // The fragment is fetched fresh for each get().
    return provideBookingUseCase(module, provider.get());
  }
}
