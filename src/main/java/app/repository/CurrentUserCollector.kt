/*
 * Turns each AccountResponse into an Account for the downstream collector, but first writes
 * account details into the repository's settings store and home location. These writes happen
 * before the Success emission, so the stored values are already updated when downstream receives
 * the account.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAccount
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.api.models.toLocation
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentUserCollector(
    private val collector: FlowCollector<ApiState<Account>>,
    private val repository: AccountRepository
) : FlowCollector<AccountResponse> {
    override suspend fun emit(value: AccountResponse) {
        Logger.logDebug(message = {
            "map: accountResponse=$value"
        })
        // The account id is saved for every response. The fields below are skipped when null, and
        // then any value stored earlier stays unchanged.
        repository.marianaSettings.accountStore().saveAccountId(value.id)
        value.completedClassCount?.let {
            // Stores whether any class has been completed: a count of 3 stores true, and 0 stores
            // false.
            repository.marianaSettings.accountStore().saveHasCompletedClass(it.toInt() > 0)
        }
        value.hasUnsignedWaivers?.let {
            Logger.logDebug(message = UnsignedWaiversLogMessage(repository))
            // The stored value is true only when the response reports unsigned waivers and the
            // feature flag is on. If either is false, false is stored.
            val isUnsignedWaiversAvailable =
                it && repository.featureFlagManager.isUnsignedWaiversEnabled()
            repository.marianaSettings.accountStore().saveHasUnsignedWaivers(isUnsignedWaiversAvailable)
        }
        Logger.logDebug(message = AccountLoadedLogMessage)
        value.homeLocation?.let { homeLocationResponse ->
            val regionResponse = homeLocationResponse.regionResponse ?: return@let
            val location = homeLocationResponse.toLocation(regionResponse)
            repository.setHomeLocation(location)
        }
        collector.emit(ApiState.Success(value.toAccount()))
    }
}
