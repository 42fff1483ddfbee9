package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Membership
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs a failure of the memberships flow and emits it as an error state.
 */
internal class MembershipsErrorHandler : suspend (FlowCollector<ApiState<List<Membership>>>, Throwable) -> Unit {

    /**
     * Meant as a flow's catch handler; the failure becomes an error value, so collectors get a
     * state instead of an exception.
     */
    override suspend fun invoke(collector: FlowCollector<ApiState<List<Membership>>>, cause: Throwable) {
        Logger.instance.logError(cause = cause) {
            "emit(ApiState.Error(null, ex))"
        }
        // Null data means no membership list is carried alongside the error cause.
        collector.emit(ApiState.Error(null, cause))
    }
}
