/*
 * onStart action for marketing preference updates: logs verbosely, then emits
 * ApiState.Loading(null) ahead of any upstream completion value.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

internal val marketingPreferencesLoading: suspend FlowCollector<ApiState<Completion>>.() -> Unit =
    {
        Logger.logVerbose { "onStart: emit(ApiState.Loading(null))" }
        emit(ApiState.Loading(null))
    }
