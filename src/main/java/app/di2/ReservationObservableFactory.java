/*
 * Obtains a FlowSource of PaymentSelection by passing the CheckoutPresenter from requestProvider
 * to RelayModule.asCardInput. The factory holds no other state, so each get() resolves the
 * presenter and calls the module again.
 */
package app.di2;

import app.checkout.CheckoutPresenter;
import app.checkout.PaymentSelection;
import app.ui.FlowSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReservationObservableFactory implements Factory<FlowSource<PaymentSelection>> {
  private final RelayModule module;

  private final Provider<CheckoutPresenter> requestProvider;

  public ReservationObservableFactory(RelayModule module,
      Provider<CheckoutPresenter> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ReservationObservableFactory create(RelayModule module,
      Provider<CheckoutPresenter> requestProvider) {
    return new ReservationObservableFactory(module, requestProvider);
  }

  public static FlowSource<PaymentSelection> provideReservationObservable(
      RelayModule instance, CheckoutPresenter request) {
    // The presenter is resolved before asCardInput runs. If the module returns null, checkNotNull
    // throws a NullPointerException instead of binding null.
    return Preconditions.checkNotNull(instance.asCardInput(request));
  }

  @Override
  public FlowSource<PaymentSelection> get() {
    return provideReservationObservable(module, requestProvider.get());
  }
}
