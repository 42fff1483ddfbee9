/*
 * Dagger factory that exposes a CheckoutPresenter as a MessageSink of PaymentSelection through
 * RelayModule.asCardOutput. Each get() reads the presenter from its provider, and the static
 * method returns the module's result after a null check.
 */
package app.di2;

import app.checkout.CheckoutPresenter;
import app.checkout.PaymentSelection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.MessageSink;
import javax.inject.Provider;

public final class ScheduleListFactory implements Factory<MessageSink<PaymentSelection>> {
  private final RelayModule module;

  /**
   * Supplies the CheckoutPresenter, read fresh on each get().
   */
  private final Provider<CheckoutPresenter> scheduleProvider;

  public ScheduleListFactory(RelayModule module,
      Provider<CheckoutPresenter> scheduleProvider) {
    this.module = module;
    this.scheduleProvider = scheduleProvider;
  }

  public static ScheduleListFactory create(RelayModule module,
      Provider<CheckoutPresenter> scheduleProvider) {
    return new ScheduleListFactory(module, scheduleProvider);
  }

  public static MessageSink<PaymentSelection> provideScheduleList(RelayModule instance,
      CheckoutPresenter relay) {
    // The parameter named relay is the CheckoutPresenter; a null from asCardOutput throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.asCardOutput(relay));
  }

  @Override
  public MessageSink<PaymentSelection> get() {
    return provideScheduleList(module, scheduleProvider.get());
  }
}
