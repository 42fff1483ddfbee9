/*
 * Catch handler for membership flows: logs the throwable as an error, then emits it unchanged
 * inside ApiState.Error with null.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Membership
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

internal val currentMembershipCatch: suspend FlowCollector<ApiState<Membership>>.(Throwable) -> Unit = { ex ->
    Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }
    emit(ApiState.Error(null, ex))
}
