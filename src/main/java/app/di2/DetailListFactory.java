/*
 * Dagger factory that exposes a ComponentFlowHolder as a MessageSink of PanelState by way of
 * RelayModule.asStateOutput. Each get() reads the holder from its provider and passes it through
 * the static method, which null-checks the result.
 */
package app.di2;

import app.components.ComponentFlowHolder;
import app.components.PanelState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.MessageSink;
import javax.inject.Provider;

public final class DetailListFactory implements Factory<MessageSink<PanelState>> {
  private final RelayModule module;

  private final Provider<ComponentFlowHolder> provider;

  public DetailListFactory(RelayModule module, Provider<ComponentFlowHolder> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DetailListFactory create(RelayModule module,
      Provider<ComponentFlowHolder> provider) {
    return new DetailListFactory(module, provider);
  }

  public static MessageSink<PanelState> provideDetailList(RelayModule instance,
      ComponentFlowHolder relay) {
    // ReservationListFactory takes the same holder type and gives the FlowSource side through
    // asStateInput.
    return Preconditions.checkNotNullFromProvides(instance.asStateOutput(relay));
  }

  @Override
  public MessageSink<PanelState> get() {
    return provideDetailList(module, provider.get());
  }
}
