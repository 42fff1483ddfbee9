/*
 * onStart action for credit card edits: logs verbosely, then emits ApiState.Loading(null) ahead of
 * any upstream credit card value.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.CreditCard
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

internal val editCreditCardLoading: suspend FlowCollector<ApiState<CreditCard>>.() -> Unit =
    {
        Logger.logVerbose { "onStart: emit(ApiState.Loading(null))" }
        emit(ApiState.Loading(null))
    }
