/*
 * Logs at trace level and emits a Loading state with no data to the completion collector, which
 * marks the start of a user-setting update before any result.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

object UpdateUserSettingLoadingHandler : suspend (FlowCollector<ApiState<Completion>>) -> Unit {
   override suspend fun invoke(flowCollector: FlowCollector<ApiState<Completion>>) {
      Logger.instance.logTrace(message = LoadingEmitLogger);
      flowCollector.emit(ApiState.Loading(null));
   }
}
