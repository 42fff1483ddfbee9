/*
 * Resolves a ReservationDetailsFragment from argsProvider on each get() and passes it into the
 * module, so the listener is built for whichever fragment the provider yields at that moment. The
 * factory itself stores only the module and the provider.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import schedule.ReserveEventListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ReserveEventListener built by ReservationDetailsModule.providePresenter
 * from a ReservationDetailsFragment.
 */
public final class ReserveRepositoryFactory implements Factory<ReserveEventListener> {
  private final ReservationDetailsModule module;

  private final Provider<ReservationDetailsFragment> argsProvider;

  public ReserveRepositoryFactory(ReservationDetailsModule module,
      Provider<ReservationDetailsFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static ReserveRepositoryFactory create(ReservationDetailsModule module,
      Provider<ReservationDetailsFragment> argsProvider) {
    return new ReserveRepositoryFactory(module, argsProvider);
  }

  public static ReserveEventListener provideReserveRepository(
      ReservationDetailsModule instance, ReservationDetailsFragment args) {
    // The result is returned typed as ReserveEventListener. A null from providePresenter throws a
    // NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(instance.providePresenter(args));
  }

  @Override
  public ReserveEventListener get() {
    return provideReserveRepository(module, argsProvider.get());
  }
}
