package app.di2;

import app.components.ComponentFlowHolder;
import app.components.PanelState;
import ji.e_2;
import ji.i_2;
import app.ui.MessageSink;
import ri.a_2;

/**
 * Exposes a ComponentFlowHolder as a sink of PanelState; it pairs with ReservationListFactory's
 * source.
 */
public final class DetailListFactory implements e_2<MessageSink<PanelState>> {
  private final RelayModule module;

  private final a_2<ComponentFlowHolder> provider;

  public DetailListFactory(RelayModule module, a_2<ComponentFlowHolder> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DetailListFactory create(RelayModule module,
      a_2<ComponentFlowHolder> provider) {
    return new DetailListFactory(module, provider);
  }

  /**
   * Uses asStateOutput, not asStateInput; swapping the two would flip the direction of the state
   * flow.
   */
  public static MessageSink<PanelState> provideDetailList(RelayModule instance,
      ComponentFlowHolder relay) {
    return i_2.e(instance.asStateOutput(relay));
  }

  @Override
  public MessageSink<PanelState> get() {
    return provideDetailList(module, provider.get());
  }
}
