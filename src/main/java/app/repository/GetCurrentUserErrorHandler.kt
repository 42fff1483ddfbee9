/*
 * Reports a failure on an Account stream by logging the cause as an error first.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.flow.FlowCollector

internal class GetCurrentUserErrorHandler {

    suspend fun handle(
        collector: FlowCollector<ApiState<Account>>,
        cause: Throwable?,
    ) {
        Logger.instance.logError(cause) { CurrentUserEmitErrorLogMessage() }
        // The cause can be null, and it is passed on unchanged next to null data.
        collector.emit(ApiState.Error(null, cause))
    }
}
