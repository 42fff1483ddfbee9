package app.ui

import app.tracing.Logger
import javax.inject.Inject

/**
 * Exposes relays through their receiving and sending interfaces.
 */
class RelayProvider @Inject constructor() {
    init {
        Logger.DefaultLogger.logVisit()
    }

    /**
     * Each method returns the relay itself typed as a narrower interface, so callers see only the
     * receiving or only the sending side.
     */
    @Suppress("RedundantVisibilityModifier", "UnnecessaryVisibilityModifier")
    fun wrapRelay(relay: SurveyEventViewModel):
            FlowSource<NamedBase> {
        Logger.DefaultLogger.logVisit()
        return relay
    }

    /**
     * Despite the name, this exposes the sending side of the relay, not the receiving side.
     */
    @Suppress("RedundantVisibilityModifier", "UnnecessaryVisibilityModifier")
    fun wrapRelayReadOnly(relay: SurveyEventViewModel):
            MessageSink<NamedBase> {
        Logger.DefaultLogger.logVisit()
        return relay
    }

    @Suppress("RedundantVisibilityModifier", "UnnecessaryVisibilityModifier")
    fun wrapEventRelay(relay: ShowModeController): FlowSource<ShowMode> {
        Logger.DefaultLogger.logVisit()
        return relay
    }

    @Suppress("RedundantVisibilityModifier", "UnnecessaryVisibilityModifier")
    fun wrapEventRelayReadOnly(relay: ShowModeController): MessageSink<ShowMode> {
        Logger.DefaultLogger.logVisit()
        return relay
    }
}
