/*
 * Dagger factory producing the FilterActionListener that SpotMapModule.providePresenter builds
 * from a SpotMapFragment. Each get() reads the provider, then hands the fragment to the static
 * provide method, which null-checks the result.
 */
package app.di2;

import schedule.FilterActionListener;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BookingUseCaseFactory implements Factory<FilterActionListener> {
  private final SpotMapModule module;

  private final Provider<SpotMapFragment> provider;

  public BookingUseCaseFactory(SpotMapModule module, Provider<SpotMapFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BookingUseCaseFactory create(SpotMapModule module,
      Provider<SpotMapFragment> provider) {
    return new BookingUseCaseFactory(module, provider);
  }

  public static FilterActionListener provideBookingUseCase(SpotMapModule instance,
      SpotMapFragment presenter) {
    // The parameter named presenter is the SpotMapFragment; a null from providePresenter throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }

  @Override
  public FilterActionListener get() {
    return provideBookingUseCase(module, provider.get());
  }
}
