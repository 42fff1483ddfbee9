package app.di2;

import app.components.ComponentFlowHolder;
import app.components.PanelState;
import ji.e_2;
import ji.i_2;
import app.ui.FlowSource;
import ri.a_2;

/**
 * Exposes a ComponentFlowHolder as a FlowSource of PanelState via asStateInput.
 */
public final class ReservationListFactory implements e_2<FlowSource<PanelState>> {
  private final RelayModule module;

  private final a_2<ComponentFlowHolder> reservationProvider;

  public ReservationListFactory(RelayModule module,
      a_2<ComponentFlowHolder> reservationProvider) {
    this.module = module;
    this.reservationProvider = reservationProvider;
  }

  public static ReservationListFactory create(RelayModule module,
      a_2<ComponentFlowHolder> reservationProvider) {
    return new ReservationListFactory(module, reservationProvider);
  }

  /**
   * Pairs with DetailListFactory, which takes the same holder through asStateOutput as a sink of
   * PanelState.
   */
  public static FlowSource<PanelState> provideReservationList(RelayModule instance,
      ComponentFlowHolder relay) {
    return i_2.e(instance.asStateInput(relay));
  }

  @Override
  public FlowSource<PanelState> get() {
    // Each call asks reservationProvider again; whether the same holder comes back is up to that
    // provider.
    return provideReservationList(module, reservationProvider.get());
  }
}
