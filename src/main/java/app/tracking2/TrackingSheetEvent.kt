/*
 * Events the tracking bottom sheet reports to its listener: dismissal with a tracking-enabled
 * flag, open and close, retry, a text message, and component updates.
 */
package app.tracking2

import app.tracing.Logger
import com.caldano.gritty.repository.models.TrackingConsentCopy

sealed class TrackingSheetEvent {
    init {
        Logger.instance.logCreate()
    }

    data class DismissBottomSheet(val isTrackingEnabled: Boolean) : TrackingSheetEvent()

    object SheetOpened : TrackingSheetEvent()

    object SheetClosed : TrackingSheetEvent()

    object Retry : TrackingSheetEvent()

    data class Message(val message: String) : TrackingSheetEvent()

    /**
     * The consent copy may be null, and both expansion flags default to false, meaning collapsed.
     */
    data class UpdateComponents(
        val trackingConsentCopy: TrackingConsentCopy?,
        val isStrictlyNecessaryExpanded: Boolean = false,
        val isPerformanceTrackingExpanded: Boolean = false,
    ) : TrackingSheetEvent()
}
