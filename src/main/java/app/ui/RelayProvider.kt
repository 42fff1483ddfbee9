/*
 * A Dagger module that exposes an injected SurveyEventViewModel and ShowModeController through
 * narrower interfaces, letting consumers depend only on receiving (FlowSource) or sending
 * (MessageSink). Each provider returns its argument unchanged, typed as the requested interface,
 * and logs the visit.
 */
package app.ui

import app.tracing.Logger
import dagger.Module
import dagger.Provides

/**
 * Exposes relays through their receiving and sending interfaces.
 */
@Module
class RelayProvider {
    init {
        Logger.DefaultLogger.logVisit()
    }

    @Suppress("RedundantVisibilityModifier", "UnnecessaryVisibilityModifier")
    @Provides
    fun wrapRelay(relay: SurveyEventViewModel):
            FlowSource<NamedBase> {
        Logger.DefaultLogger.logVisit()
        return relay
    }

    /**
     * Despite the ReadOnly name, this returns the relay as a MessageSink, the side that sends
     * messages.
     */
    @Suppress("RedundantVisibilityModifier", "UnnecessaryVisibilityModifier")
    @Provides
    fun wrapRelayReadOnly(relay: SurveyEventViewModel):
            MessageSink<NamedBase> {
        Logger.DefaultLogger.logVisit()
        return relay
    }

    @Suppress("RedundantVisibilityModifier", "UnnecessaryVisibilityModifier")
    @Provides
    fun wrapEventRelay(relay: ShowModeController): FlowSource<ShowMode> {
        Logger.DefaultLogger.logVisit()
        return relay
    }

    /**
     * As above, this provides the sending side for ShowMode messages.
     */
    @Suppress("RedundantVisibilityModifier", "UnnecessaryVisibilityModifier")
    @Provides
    fun wrapEventRelayReadOnly(relay: ShowModeController): MessageSink<ShowMode> {
        Logger.DefaultLogger.logVisit()
        return relay
    }
}
