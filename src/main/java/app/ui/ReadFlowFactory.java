/*
 * Produces a FlowSource of ShowMode by asking a RelayProvider to wrap a ShowModeController through
 * wrapEventRelay. The controller is fetched from its Provider on each get call. If the wrapped
 * result is null, checkNotNullFromProvides raises an exception.
 */
package app.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReadFlowFactory implements Factory<FlowSource<ShowMode>> {

    private final RelayProvider relayProvider;

    private final Provider<ShowModeController> showModeControllerProvider;

    public ReadFlowFactory(RelayProvider relayProvider, Provider<ShowModeController> showModeControllerProvider) {
        this.relayProvider = relayProvider;
        this.showModeControllerProvider = showModeControllerProvider;
    }

    public static ReadFlowFactory create(RelayProvider relayProvider, Provider<ShowModeController> showModeControllerProvider) {
        return new ReadFlowFactory(relayProvider, showModeControllerProvider);
    }

    public static FlowSource<ShowMode> provideReadFlow(RelayProvider relayProvider, ShowModeController showModeController) {
        // WriteFlowFactory takes the same two inputs, but it calls wrapEventRelayReadOnly and
        // yields a MessageSink instead of this FlowSource.
        return Preconditions.checkNotNullFromProvides(relayProvider.wrapEventRelay(showModeController));
    }

    @Override
    public FlowSource<ShowMode> get() {
        return provideReadFlow(relayProvider, showModeControllerProvider.get());
    }
}
