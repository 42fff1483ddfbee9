/*
 * Supplies a MessageSource of PurchaseState by passing the ConflatedStateHolder from
 * sourceProvider to RelayModule.asReserveInput. get() resolves the holder and forwards it, with
 * the module, to the static provideReserveEvents, which throws NullPointerException on a null
 * source. ConflatedStateHolder is the type ReserveCoordinatorFactory produces.
 */
package app.di2;

import app.ui.MessageSource;
import com.caldano.gritty.ui.reserve.PurchaseState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.ConflatedStateHolder;

public final class ReserveEventsFactory implements Factory<MessageSource<PurchaseState>> {
  private final RelayModule module;

  private final Provider<ConflatedStateHolder> sourceProvider;

  public ReserveEventsFactory(RelayModule module,
      Provider<ConflatedStateHolder> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ReserveEventsFactory create(RelayModule module,
      Provider<ConflatedStateHolder> sourceProvider) {
    return new ReserveEventsFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link RelayModule#asReserveInput(ConflatedStateHolder)}.
   */
  public static MessageSource<PurchaseState> provideReserveEvents(RelayModule instance,
      ConflatedStateHolder viewModel) {
    // The holder is passed as given, and the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.asReserveInput(viewModel));
  }

  @Override
  public MessageSource<PurchaseState> get() {
    // The holder is requested again on each call rather than stored in this factory.
    return provideReserveEvents(module, sourceProvider.get());
  }
}
