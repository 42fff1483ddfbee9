/*
 * onStart action for membership flows: logs verbosely, then emits ApiState.Loading(null) so
 * collectors see loading before any membership value.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Membership
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

internal val currentMembershipLoading: suspend FlowCollector<ApiState<Membership>>.() -> Unit =
    {
        Logger.logVerbose { "onStart: emit(ApiState.Loading(null))" }
        emit(ApiState.Loading(null))
    }
