package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.MembershipsResponse
import com.caldano.gritty.repository.models.Membership
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each memberships response of the upstream flow to a success state.
class MembershipsFlow(private val upstream: Flow<MembershipsResponse>) : Flow<ApiState<List<Membership>>> {
    /**
     * Upstream runs once for each collect call, through a new MembershipsFlowCollector that wraps
     * this collector.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<List<Membership>>>) {
        upstream.collect(
            MembershipsFlowCollector(collector)
        )
    }
}
