/*
 * Turns a Retrieve request into a load of the account and reports its progress to the presenter as
 * UiAction values. submit hands the request to retrievePaymentMethods, which collects the
 * repository's account flow in the injected scope and maps each ApiState. Loading maps to Loading.
 * Success maps to the card components followed by Refreshing. Error maps to a message followed by
 * Dismiss. Only the latest load stays active.
 */
package app.account

import android.content.res.Resources
import app.components.CreditCardComponent
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.tracing.Logger
import app.ui.CreditCardUtils
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Loads the member's saved cards from the account and reports them as components.
 */
class AccountPaymentMethodsStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val presenter: AccountPaymentMethodsPresenter,
    private val accountRepository: AccountRepository,
    private val resources: Resources
) {
    /**
     * A new Retrieve cancels the load before it.
     */
    private var retrieveJob: Job? = null

    fun submit(action: AccountPaymentMethodsAction) {
        Logger.logDebug { "action=$action" }
        when (action) {
            AccountPaymentMethodsAction.Retrieve -> retrievePaymentMethods()
        }
    }

    private fun retrievePaymentMethods() {
        // Cancelling first stops an older load from presenting after a newer one; on the first
        // call the job is null and nothing is cancelled.
        retrieveJob?.cancel()
        // flowOn moves everything above it, the onEach included, to the dispatcher from
        // getIoDispatcher, so the presenter is called on that dispatcher.
        retrieveJob = accountRepository.fetchAccount()
            .onEach { accountState ->
                Logger.logDebug { "onEach: accountState=$accountState" }
                when (accountState) {
                    is ApiState.Loading -> presenter.present(UiAction.Loading)
                    is ApiState.Success -> {
                        presenter.present(UiAction.UpdateComponents(buildCardComponents(accountState.model)))
                        presenter.present(UiAction.Refreshing)
                    }
                    is ApiState.Error -> {
                        presenter.present(UiAction.Message(ErrorStrings.getExceptionMessage(accountState.throwable)))
                        presenter.present(UiAction.Dismiss)
                    }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Every saved card becomes one unselected component with its expiration localized through
     * resources; an account without cards gives an empty list.
     */
    private fun buildCardComponents(account: Account): List<CreditCardComponent> =
        account.creditCards.map { creditCard ->
            CreditCardComponent(
                creditCard = CreditCardUtils.withLocalizedExpiration(creditCard, resources),
                isSelected = false
            )
        }
}
