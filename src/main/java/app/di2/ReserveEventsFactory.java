package app.di2;

import app.ui.MessageSource;
import com.caldano.gritty.ui.reserve.PurchaseState;
import ji.e_2;
import ji.i_2;
import ri.a_2;
import schedule.ConflatedStateHolder;

/**
 * Exposes a ConflatedStateHolder as a MessageSource of PurchaseState through
 * RelayModule.asReserveInput.
 */
public final class ReserveEventsFactory implements e_2<MessageSource<PurchaseState>> {
  private final RelayModule module;

  private final a_2<ConflatedStateHolder> sourceProvider;

  public ReserveEventsFactory(RelayModule module,
      a_2<ConflatedStateHolder> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ReserveEventsFactory create(RelayModule module,
      a_2<ConflatedStateHolder> sourceProvider) {
    return new ReserveEventsFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link RelayModule#asReserveInput(ConflatedStateHolder)}.
   */
  public static MessageSource<PurchaseState> provideReserveEvents(RelayModule instance,
      ConflatedStateHolder viewModel) {
    // The holder is passed as given, and the result passes through i_2.e.
    return i_2.e(instance.asReserveInput(viewModel));
  }

  @Override
  public MessageSource<PurchaseState> get() {
    // sourceProvider is queried anew each time get() runs.
    return provideReserveEvents(module, sourceProvider.get());
  }
}
