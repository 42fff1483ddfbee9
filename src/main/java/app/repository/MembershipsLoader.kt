/*
 * Logs, then emits exactly one Loading state with a null model into the collector it is given.
 * Because it is a suspend function of a collector, it fits a flow's start action.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Membership
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state when the memberships flow starts.
 */
internal class MembershipsLoader : suspend (FlowCollector<ApiState<List<Membership>?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiState<List<Membership>?>>) {
        Logger.instance.logVerbose {
            "onStart: emit(ApiState.Loading(null))"
        }
        collector.emit(ApiState.Loading(null))
    }
}
