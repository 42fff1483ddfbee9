package app.ui;

import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies the FlowSource of ShowMode events from a ShowModeController; relayProvider is held
 * directly, not through a provider.
 */
public final class ReadFlowFactory implements e_2<FlowSource<ShowMode>> {

    private final RelayProvider relayProvider;

    private final a_2<ShowModeController> showModeControllerProvider;

    public ReadFlowFactory(RelayProvider relayProvider, a_2<ShowModeController> showModeControllerProvider) {
        this.relayProvider = relayProvider;
        this.showModeControllerProvider = showModeControllerProvider;
    }

    public static ReadFlowFactory create(RelayProvider relayProvider, a_2<ShowModeController> showModeControllerProvider) {
        return new ReadFlowFactory(relayProvider, showModeControllerProvider);
    }

    public static FlowSource<ShowMode> provideReadFlow(RelayProvider relayProvider, ShowModeController showModeController) {
        // wrapEventRelay is the readable side; WriteFlowFactory uses the read-only variant for the
        // sink.
        return i_2.e(relayProvider.wrapEventRelay(showModeController));
    }

    @Override
    public FlowSource<ShowMode> get() {
        // The controller is fetched from its provider on every call, so the flow follows whatever
        // instance that provider hands out.
        return provideReadFlow(relayProvider, showModeControllerProvider.get());
    }
}
