/*
 * Logs at trace level and then emits a Loading state with no data to the tenant-config collector.
 * Its shape matches the start action that Flow.onStart accepts.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.TenantConfig
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

object TenantConfigLoadingHandler : suspend (FlowCollector<ApiState<TenantConfig>>) -> Unit {
   override suspend fun invoke(flowCollector: FlowCollector<ApiState<TenantConfig>>) {
      Logger.instance.logTrace(message = TenantConfigLoadingLogger);
      flowCollector.emit(ApiState.Loading(null));
   }
}
