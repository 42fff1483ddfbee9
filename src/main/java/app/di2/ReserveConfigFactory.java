/*
 * Supplies the ViewedScreen from ReservationDetailsModule.provideViewedEvent.
 * ReserveFragmentFactory3, ReserveRepositoryFactory and ReserveViewModelFactory call other methods
 * on the same module type, and a null result here throws a NullPointerException.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveConfigFactory implements Factory<ViewedScreen> {
  private final ReservationDetailsModule module;

  public ReserveConfigFactory(ReservationDetailsModule module) {
    this.module = module;
  }

  public static ReserveConfigFactory create(ReservationDetailsModule module) {
    return new ReserveConfigFactory(module);
  }

  public static ViewedScreen provideReserveConfig(ReservationDetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    return provideReserveConfig(module);
  }
}
