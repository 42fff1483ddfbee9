package app.ui;

import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies the MessageSink of ShowMode for a ShowModeController, paired with ReadFlowFactory's
 * FlowSource.
 */
public final class WriteFlowFactory implements e_2<MessageSink<ShowMode>> {

    private final RelayProvider relayProvider;

    private final a_2<ShowModeController> showModeControllerProvider;

    public WriteFlowFactory(RelayProvider relayProvider, a_2<ShowModeController> showModeControllerProvider) {
        this.relayProvider = relayProvider;
        this.showModeControllerProvider = showModeControllerProvider;
    }

    public static WriteFlowFactory create(RelayProvider relayProvider, a_2<ShowModeController> showModeControllerProvider) {
        return new WriteFlowFactory(relayProvider, showModeControllerProvider);
    }

    public static MessageSink<ShowMode> provideWriteFlow(RelayProvider relayProvider, ShowModeController showModeController) {
        // Uses wrapEventRelayReadOnly, so this sink and ReadFlowFactory's source come from
        // different wrappers of the same controller.
        return i_2.e(relayProvider.wrapEventRelayReadOnly(showModeController));
    }

    @Override
    public MessageSink<ShowMode> get() {
        // The controller comes from the provider per call.
        return provideWriteFlow(relayProvider, showModeControllerProvider.get());
    }
}
