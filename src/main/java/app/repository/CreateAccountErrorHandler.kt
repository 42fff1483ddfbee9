/*
 * Logs an account-creation failure and then emits it as an ApiState.Error, so the failure travels
 * down the flow as a value.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.EphemeralToken
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

object CreateAccountErrorHandler : suspend (FlowCollector<ApiState<EphemeralToken>>, Throwable) -> Unit {
   override suspend fun invoke(
      flowCollector: FlowCollector<ApiState<EphemeralToken>>,
      throwable: Throwable
   ) {
      Logger.instance.logError(throwable, CreateAccountErrorLogger);
      // The data slot is null because no token was produced.
      flowCollector.emit(ApiState.Error(null, throwable));
   }
}
