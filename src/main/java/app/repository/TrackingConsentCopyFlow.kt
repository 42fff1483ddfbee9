/*
 * Adapts a flow of tracking consent responses into ApiState values. Collecting it collects the
 * upstream through a wrapping collector that logs each response and forwards its
 * TrackingConsentCopy as ApiState.Success. No loading or error states are emitted here, and
 * upstream failures propagate to the caller of collect.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.TrackingConsentResponse
import com.caldano.gritty.api.models.toTrackingConsentCopy
import com.caldano.gritty.repository.models.TrackingConsentCopy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

// Maps every tracking consent response of the upstream flow to a successful TrackingConsentCopy.
class TrackingConsentCopyFlow(
    upstream: Flow<TrackingConsentResponse>,
) : Flow<ApiState<TrackingConsentCopy>> {

    private val upstream = upstream

    /**
     * Each call starts a separate collection of upstream with its own wrapper.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<TrackingConsentCopy>>) {
        upstream.collect(TrackingConsentCopyCollector(collector))
    }

    class TrackingConsentCopyCollector(
        private val collector: FlowCollector<ApiState<TrackingConsentCopy>>,
    ) : FlowCollector<TrackingConsentResponse> {

        override suspend fun emit(value: TrackingConsentResponse) {
            Logger.logVerbose { TrackingConsentMapLog(value)() }
            collector.emit(ApiState.Success(value.toTrackingConsentCopy()))
        }
    }
}
