/*
 * Logs a fixed debug message, which does not include the throwable, then emits an error state that
 * carries the throwable and no consent copy.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.TrackingConsentCopy
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<TrackingConsentCopy>>.trackingConsentCopyError(ex: Throwable) {
    Logger.logDebug(
        message = TrackingConsentCopyErrorLog
    )
    emit(ApiState.Error(null, ex))
}
