/*
 * Presents an AccountResponse flow as a flow of ApiState<Account>.
 */
package app.repository

import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedAccountFlow(
    private val flow: Flow<AccountResponse>
) : Flow<ApiState<Account>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Account>>) {
        // Each collect call starts a fresh collection of the upstream flow, wrapping this call's
        // collector in a new MappedAccountCollector.
        flow.collect(MappedAccountCollector(collector))
    }
}
