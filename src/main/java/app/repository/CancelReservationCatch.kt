/*
 * Catch handler for cancel flows: logs the throwable as a warning and emits ApiState.Error
 * wrapping a fresh IllegalStateException instead of the original throwable.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

internal val cancelReservationCatch: suspend FlowCollector<ApiState<Completion>>.(Throwable) -> Unit = { ex ->
    Logger.logWarning(ex)

    // Form errors surface their first non-field error; anything else gets a generic message key.
    val message = if (ex is FormException) {
        ex.formErrors.non_field_errors?.firstOrNull()
    } else {
        "ex_an_unexpected_error_has_occurred"
    }

    val error = IllegalStateException(message)

    Logger.logVerbose { "emit(ApiState.Error(null, $error))" }
    emit(ApiState.Error(null, error))
}
