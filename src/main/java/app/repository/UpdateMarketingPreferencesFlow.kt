/*
 * A flow that turns an AccountResponse flow into ApiState<Completion>, so callers learn only
 * whether the preferences update succeeded.
 */
package app.repository

import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateMarketingPreferencesFlow(private val upstream: Flow<AccountResponse>) :
    Flow<ApiState<Completion>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        // Each collect call wraps this collector in a new mapping collector and subscribes to
        // upstream again.
        upstream.collect(UpdateMarketingPreferencesCollector(collector))
    }
}
