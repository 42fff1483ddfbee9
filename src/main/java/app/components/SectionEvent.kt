/*
 * Defines the events a section can emit: expand, collapse, an idle value, and a click that carries
 * an analytics event to track. The three singletons log once when first used, while each new
 * TrackClick logs when it is created.
 */
package app.components

import analytics.AnalyticsEvent
import app.tracing.Logger

sealed class SectionEvent {
    init {
        Logger.instance.logTrace()
    }

    object Expand : SectionEvent() {
        init {
            Logger.instance.logTrace()
        }
    }

    object Collapse : SectionEvent() {
        init {
            Logger.instance.logTrace()
        }
    }

    object Idle : SectionEvent() {
        init {
            Logger.instance.logTrace()
        }
    }

    data class TrackClick(val eventTracking: AnalyticsEvent) : SectionEvent() {
        init {
            Logger.instance.logTrace()
        }
    }
}
