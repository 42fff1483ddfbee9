/*
 * Turns a tenant-config failure into a trace-free error log plus an ApiState.Error emitted to the
 * same collector, so downstream receives a value instead of the throwable.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.TenantConfig
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

object AuthorizedTenantConfigErrorHandler : suspend (FlowCollector<ApiState<TenantConfig>>, Throwable) -> Unit {
   override suspend fun invoke(
      flowCollector: FlowCollector<ApiState<TenantConfig>>,
      throwable: Throwable
   ) {
      Logger.instance.logError(throwable, TenantConfigErrorLogger);
      // The error state carries no config data, only the throwable.
      flowCollector.emit(ApiState.Error(null, throwable));
   }
}
