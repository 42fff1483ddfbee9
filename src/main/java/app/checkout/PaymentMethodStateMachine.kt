/*
 * Builds the card list for the payment-methods screen by joining card-selection events with the
 * fetched account. It pushes each result to the PaymentStateHolder instead of emitting it. The
 * Init action starts the pipeline and is the only action handled. The list is rebuilt whenever
 * either source emits: the first build is a Success, and later card selections become a
 * PaymentMethodUpdate. While the account is loading the holder gets Idle, and a failed fetch
 * becomes an Error message.
 */
package app.checkout

import javax.inject.Inject
import android.content.res.Resources
import app.components.CreditCardComponent
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.tracing.Logger
import app.ui.CreditCardUtils
import app.ui.FlowSource
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * A State Machine for the payment methods flow
 */
@JvmSuppressWildcards
class PaymentMethodStateMachine @Inject constructor(
    private val creditCardSelectEventRelay: CreditCardStateMachine,
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val stateCallback: PaymentStateHolder,
    private val coroutineScope: CoroutineScope,
    private val resources: Resources
) : FlowSource<CreditCardState> {
    init {
        Logger.logCreate()
    }

    /**
     * Holds the running collection from the latest Init, so a repeated Init can stop it.
     */
    private var submitJob: Job? = null

    override val flow: Flow<CreditCardState>
        get() = creditCardSelectEventRelay.flow

    /**
     * Any action other than Init is ignored.
     */
    fun submitAction(action: PaymentMethodAction) {
        Logger.logDebug()
        when (action) {
            is PaymentMethodAction.Init -> {
                Logger.logState { "PaymentMethodAction.Init" }
                // Stops the earlier pipeline, so two collections never push states to the holder
                // at once.
                submitJob?.cancel()
                val accountFlow = accountRepository.fetchAccount()
                // The pipeline runs in coroutineScope, and flowOn puts the upstream operators on
                // the IO dispatcher, so onStateChanged is called from that dispatcher.
                submitJob = flow
                    .onStart {
                        // Seeding the stream with Init lets combine build the list as soon as the
                        // account arrives, before the user picks any card.
                        Logger.logState { "onStart: emit(CreditCardSelectEvent.Init(action.paymentSelectionId))" }
                        emit(
                            CreditCardState.Init(
                                action.paymentSelectionId
                            )
                        )
                    }
                    .combine(accountFlow) { cardSelectEvent, accountState ->
                        Logger.logState {
                            "combine/transform: cardSelectEvent=$cardSelectEvent, accountState=$accountState"
                        }
                        // A state without a model pushes nothing here, and onEach handles loading
                        // and errors.
                        accountState.model?.let { account ->
                            val shouldRenderAsInit =
                                cardSelectEvent is CreditCardState.Init
                            // CreditCardState is matched on only Init and CardSelected, so a new
                            // subtype must be added here too.
                            val creditCardId = when (cardSelectEvent) {
                                is CreditCardState.Init -> cardSelectEvent.creditCardId
                                is CreditCardState.CardSelected -> cardSelectEvent.creditCardId
                            }
                            val cardItems = buildCardItems(
                                account,
                                creditCardId,
                                action.locationId
                            )
                            // Only the seeded Init leads to Success. For example, if the account
                            // emits again while the latest event is still Init, Success is sent
                            // again, but after a CardSelected it is PaymentMethodUpdate.
                            val nextState = if (shouldRenderAsInit) {
                                PaymentMethodsResult.Success(cardItems)
                            } else {
                                PaymentMethodsResult.PaymentMethodUpdate(cardItems)
                            }
                            stateCallback.onStateChanged(nextState)
                        }
                        // The account state is passed through unchanged so onEach can react to
                        // loading and errors.
                        accountState
                    }
                    .onEach { accountState: ApiState<Account> ->
                        Logger.logState { "onEach: accountState=$accountState" }
                        when (accountState) {
                            is ApiState.Loading -> {
                                Logger.logState { "ApiState.Loading" }
                                stateCallback.onStateChanged(PaymentMethodsResult.Idle)
                            }

                            is ApiState.Error -> {
                                Logger.logState { "ApiState.Error" }
                                stateCallback.onStateChanged(
                                    PaymentMethodsResult.Error(
                                        ErrorStrings.getExceptionMessage(
                                            accountState.throwable
                                        )
                                    )
                                )
                            }

                            else -> {
                                // States with a model were already forwarded in combine, so they
                                // only log this warning.
                                Logger.logWarning { "unexpected accountState=$accountState" }
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }

            else -> {}
        }
    }

    /**
     * Keeps the cards usable at the location and marks the one whose id matches. For example, with
     * card A at L1, card B at L1 and L2, locationId L2 and creditCardId B, the result is just B,
     * selected.
     */
    private fun buildCardItems(
        account: Account,
        creditCardId: String?,
        locationId: String?
    ): List<CreditCardComponent> {
        Logger.logDebug()

        return account.creditCards
            .filter { card ->
                Logger.logState { "filter: CreditCard=$card" }
                card.usageLocationIds.contains(locationId)
            }
            .map { creditCard ->
                val creditCardWithExpiration = CreditCardUtils.withLocalizedExpiration(creditCard, resources)
                Logger.logState {
                    "map: creditCardWithExpiration=$creditCardWithExpiration"
                }
                // At most the card with the matching id is selected. A creditCardId that matches
                // no card leaves every card unselected.
                val isSelected = creditCardId == creditCardWithExpiration.id
                CreditCardComponent(
                    creditCard = creditCardWithExpiration,
                    isSelected = isSelected
                )
            }
    }
}
