/*
 * Supplies a MessageSink<PerformanceTrackingToggleState> by passing the ScopedFlowHolder from its
 * provider to RelayModule.asEventOutput. get resolves the holder and delegates to the static
 * provideReservationStream. The binding therefore wraps whichever holder the provider returns on
 * that call.
 */
package app.di2;

import app.components.PerformanceTrackingToggleState;
import app.components.ScopedFlowHolder;
import app.ui.MessageSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReservationStreamFactory implements Factory<MessageSink<PerformanceTrackingToggleState>> {
    private final RelayModule module;
    private final Provider<ScopedFlowHolder> provider;

    public ReservationStreamFactory(RelayModule module, Provider<ScopedFlowHolder> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReservationStreamFactory create(RelayModule module, Provider<ScopedFlowHolder> provider) {
        return new ReservationStreamFactory(module, provider);
    }

    public static MessageSink<PerformanceTrackingToggleState> provideReservationStream(RelayModule instance, ScopedFlowHolder stateStore) {
        // checkNotNullFromProvides turns a null from asEventOutput into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.asEventOutput(stateStore));
    }

    @Override
    public MessageSink<PerformanceTrackingToggleState> get() {
        return provideReservationStream(this.module, this.provider.get());
    }
}
