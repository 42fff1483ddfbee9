/*
 * Turns each tenant config response from the source into a success state through toTenantConfig,
 * emitting one state per response in arrival order. Every collect starts the source afresh, and an
 * empty source emits nothing.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.TenantConfigResponse
import com.caldano.gritty.api.models.toTenantConfig
import com.caldano.gritty.repository.models.TenantConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each tenant config response to a successful tenant config state.
 */
class AuthorizedTenantConfigFlow(
    private val source: Flow<TenantConfigResponse>,
) : Flow<ApiState<TenantConfig>> {

    override suspend fun collect(collector: FlowCollector<ApiState<TenantConfig>>) {
        source.collect { response ->

            Logger.instance.logVerbose {
                "map: TenantConfigResponse=$response"
            }

            // Errors from the source or from the conversion are not caught here, so they reach the
            // caller of collect.
            collector.emit(ApiState.Success(
                model = response.toTenantConfig()
            ))
        }

    }
}
