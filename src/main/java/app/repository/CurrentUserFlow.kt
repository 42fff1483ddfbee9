/*
 * Turns an upstream AccountResponse flow into ApiState<Account> results. Each collect call creates
 * a CurrentUserCollector, so every response updates the shared repository before it is forwarded.
 */
package app.repository

import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentUserFlow(
    val upstream: Flow<AccountResponse>,
    val repository: AccountRepository
) : Flow<ApiState<Account>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Account>>) =
        upstream.collect(CurrentUserCollector(collector, repository))
}
