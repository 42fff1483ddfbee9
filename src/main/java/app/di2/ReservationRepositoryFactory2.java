/*
 * Dagger factory that yields the AgreementCallback by passing an AgreementDrawSignatureFragment to
 * AgreementDrawSignatureModule.providePresenter. The module sits in a field named repository, and
 * get() passes that field as the instance on which providePresenter is called.
 */
package app.di2;

import agreement.AgreementCallback;
import agreement2.AgreementDrawSignatureFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReservationRepositoryFactory2 implements Factory<AgreementCallback> {
  /**
   * Holds the module itself although it is named repository; it is the receiver for
   * providePresenter.
   */
  private final AgreementDrawSignatureModule repository;
  /**
   * Supplies the AgreementDrawSignatureFragment, read once per get().
   */
  private final Provider<AgreementDrawSignatureFragment> reservationProvider;

  public ReservationRepositoryFactory2(
      AgreementDrawSignatureModule repository,
      Provider<AgreementDrawSignatureFragment> reservationProvider) {
    this.repository = repository;
    this.reservationProvider = reservationProvider;
  }

  public static ReservationRepositoryFactory2 create(AgreementDrawSignatureModule repository,
      Provider<AgreementDrawSignatureFragment> reservationProvider) {
    return new ReservationRepositoryFactory2(repository, reservationProvider);
  }

  /**
   * The fragment argument is passed unchanged to providePresenter; whatever that returns goes
   * through Preconditions.checkNotNullFromProvides before being handed back.
   */
  public static AgreementCallback provideReservationRepository(AgreementDrawSignatureModule instance,
      AgreementDrawSignatureFragment presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }

  @Override
  public AgreementCallback get() {
    // Nothing is cached, so each call reads the provider and calls the module again.
    return provideReservationRepository(repository, reservationProvider.get());
  }
}
