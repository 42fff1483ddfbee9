package app.di2;

import agreement.AgreementCallback;
import agreement2.AgreementDrawSignatureFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

public final class ReservationRepositoryFactory2 implements e_2<AgreementCallback> {
  private final AgreementDrawSignatureModule repository;
  private final a_2<AgreementDrawSignatureFragment> reservationProvider;

  public ReservationRepositoryFactory2(
      AgreementDrawSignatureModule repository,
      a_2<AgreementDrawSignatureFragment> reservationProvider) {
    this.repository = repository;
    this.reservationProvider = reservationProvider;
  }

  public static ReservationRepositoryFactory2 create(AgreementDrawSignatureModule repository,
      a_2<AgreementDrawSignatureFragment> reservationProvider) {
    return new ReservationRepositoryFactory2(repository, reservationProvider);
  }

  /**
   * The fragment argument is passed unchanged to providePresenter; whatever that returns goes
   * through i_2.e before being handed back.
   */
  public static AgreementCallback provideReservationRepository(AgreementDrawSignatureModule instance,
      AgreementDrawSignatureFragment presenter) {
    return i_2.e(instance.providePresenter(presenter));
  }

  @Override
  public AgreementCallback get() {
    // The fragment is obtained only at this point, so each call reflects what reservationProvider
    // yields now, not at construction.
    return provideReservationRepository(repository, reservationProvider.get());
  }
}
