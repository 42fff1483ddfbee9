/*
 * Logs a user-setting update failure and then emits an ApiState.Error holding the throwable, so
 * the completion flow reports the failure as a value.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

object UpdateUserSettingErrorHandler : suspend (FlowCollector<ApiState<Completion>>, Throwable) -> Unit {
   override suspend fun invoke(
      flowCollector: FlowCollector<ApiState<Completion>>,
      throwable: Throwable
   ) {
      // Uses the generic error-emit message rather than one specific to settings.
      Logger.instance.logError(throwable, ErrorEmitLogger);
      flowCollector.emit(ApiState.Error(null, throwable));
   }
}
