/*
 * Dagger factory that exposes a ComponentFlowHolder as a FlowSource of PanelState by way of
 * RelayModule.asStateInput. Each get() reads the holder and sends it through the static method,
 * which null-checks the module's result.
 */
package app.di2;

import app.components.ComponentFlowHolder;
import app.components.PanelState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.FlowSource;
import javax.inject.Provider;

public final class ReservationListFactory implements Factory<FlowSource<PanelState>> {
  private final RelayModule module;

  /**
   * Supplies the ComponentFlowHolder, read on each get().
   */
  private final Provider<ComponentFlowHolder> reservationProvider;

  public ReservationListFactory(RelayModule module,
      Provider<ComponentFlowHolder> reservationProvider) {
    this.module = module;
    this.reservationProvider = reservationProvider;
  }

  public static ReservationListFactory create(RelayModule module,
      Provider<ComponentFlowHolder> reservationProvider) {
    return new ReservationListFactory(module, reservationProvider);
  }

  public static FlowSource<PanelState> provideReservationList(RelayModule instance,
      ComponentFlowHolder relay) {
    // DetailListFactory takes the same holder type and gives the MessageSink side through
    // asStateOutput.
    return Preconditions.checkNotNullFromProvides(instance.asStateInput(relay));
  }

  @Override
  public FlowSource<PanelState> get() {
    return provideReservationList(module, reservationProvider.get());
  }
}
