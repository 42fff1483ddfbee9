/*
 * Produces a MessageSink of ShowMode by asking a RelayProvider to wrap a ShowModeController
 * through wrapEventRelayReadOnly. The controller comes from its Provider on each get call, while
 * relayProvider is fixed at construction.
 */
package app.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WriteFlowFactory implements Factory<MessageSink<ShowMode>> {

    private final RelayProvider relayProvider;

    private final Provider<ShowModeController> showModeControllerProvider;

    public WriteFlowFactory(RelayProvider relayProvider, Provider<ShowModeController> showModeControllerProvider) {
        this.relayProvider = relayProvider;
        this.showModeControllerProvider = showModeControllerProvider;
    }

    public static WriteFlowFactory create(RelayProvider relayProvider, Provider<ShowModeController> showModeControllerProvider) {
        return new WriteFlowFactory(relayProvider, showModeControllerProvider);
    }

    public static MessageSink<ShowMode> provideWriteFlow(RelayProvider relayProvider, ShowModeController showModeController) {
        // If wrapEventRelayReadOnly returns null, checkNotNullFromProvides rejects it with an
        // exception rather than returning it to the caller.
        return Preconditions.checkNotNullFromProvides(relayProvider.wrapEventRelayReadOnly(showModeController));
    }

    @Override
    public MessageSink<ShowMode> get() {
        return provideWriteFlow(relayProvider, showModeControllerProvider.get());
    }
}
