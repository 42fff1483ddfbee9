/*
 * Supplies a MessageSender of PurchaseState by handing a ConflatedStateHolder to
 * RelayModule.asReserveOutput. get resolves the holder from inputProvider when called and
 * delegates to the static provideReserveState, so each get repeats the module call with the
 * current holder.
 */
package app.di2;

import app.ui.MessageSender;
import com.caldano.gritty.ui.reserve.PurchaseState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.ConflatedStateHolder;

public final class ReserveStateFactory2 implements Factory<MessageSender<PurchaseState>> {
  private final RelayModule module;

  /**
   * Supplies the input argument; it is read on every get.
   */
  private final Provider<ConflatedStateHolder> inputProvider;

  public ReserveStateFactory2(RelayModule module,
      Provider<ConflatedStateHolder> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static ReserveStateFactory2 create(RelayModule module,
      Provider<ConflatedStateHolder> inputProvider) {
    return new ReserveStateFactory2(module, inputProvider);
  }

  public static MessageSender<PurchaseState> provideReserveState(RelayModule module,
      ConflatedStateHolder input) {
    // Preconditions.checkNotNullFromProvides wraps the module result, so the module call must
    // return a value for this binding to be usable.
    return Preconditions.checkNotNullFromProvides(module.asReserveOutput(input));
  }

  @Override
  public MessageSender<PurchaseState> get() {
    // A null module result makes this call throw NullPointerException.
    return provideReserveState(module, inputProvider.get());
  }
}
