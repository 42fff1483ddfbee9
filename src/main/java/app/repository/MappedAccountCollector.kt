/*
 * Adapts an AccountResponse stream into ApiState by logging each response, converting it and
 * forwarding the result as Success.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAccount
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.flow.FlowCollector

internal class MappedAccountCollector(
    private val collector: FlowCollector<ApiState<Account>>
) : FlowCollector<AccountResponse> {

    override suspend fun emit(value: AccountResponse) {
        Logger.instance.log { AccountResponseLog(value)() }
        // Conversion runs after logging, so an exception from toAccount leaves the response logged
        // and propagates out of the upstream collect call.
        collector.emit(ApiState.Success(value.toAccount()))
    }
}
