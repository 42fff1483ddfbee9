/*
 * Wraps a downstream collector of membership-list states. Each memberships response is logged at
 * debug level, converted with toMembershipList and forwarded as a single success state holding the
 * whole list. Exceptions from either step reach the caller.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.MembershipsResponse
import com.caldano.gritty.api.models.toMembershipList
import com.caldano.gritty.repository.models.Membership
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

class MembershipsFlowCollector(private val collector: FlowCollector<ApiState<List<Membership>>>) : FlowCollector<MembershipsResponse> {

    override suspend fun emit(value: MembershipsResponse) {
        Logger.logDebug(message = MembershipsResponseLog(value))
        collector.emit(ApiState.Success(value.toMembershipList()))
    }
}
