package app.di2;

import app.checkout.CheckoutPresenter;
import app.checkout.PaymentSelection;
import ji.e_2;
import ji.i_2;
import app.ui.MessageSink;
import ri.a_2;

/**
 * Exposes a CheckoutPresenter as a MessageSink of PaymentSelection through
 * RelayModule.asCardOutput.
 */
public final class ScheduleListFactory implements e_2<MessageSink<PaymentSelection>> {
  private final RelayModule module;

  private final a_2<CheckoutPresenter> scheduleProvider;

  public ScheduleListFactory(RelayModule module,
      a_2<CheckoutPresenter> scheduleProvider) {
    this.module = module;
    this.scheduleProvider = scheduleProvider;
  }

  public static ScheduleListFactory create(RelayModule module,
      a_2<CheckoutPresenter> scheduleProvider) {
    return new ScheduleListFactory(module, scheduleProvider);
  }

  /**
   * The relay argument is the CheckoutPresenter itself; asCardOutput decides how it is viewed as a
   * sink.
   */
  public static MessageSink<PaymentSelection> provideScheduleList(RelayModule instance,
      CheckoutPresenter relay) {
    return i_2.e(instance.asCardOutput(relay));
  }

  @Override
  public MessageSink<PaymentSelection> get() {
    // A fresh CheckoutPresenter is requested from scheduleProvider on every get().
    return provideScheduleList(module, scheduleProvider.get());
  }
}
