/*
 * Turns card actions (add, retrieve, edit, delete) into repository calls and, when adding, Stripe
 * confirmation calls, and reports each step to one StateListener as CardResult values. onAction is
 * the public entry point and hands each action to a private handler. Each handler cancels the job
 * left by its previous run before starting a new flow, so repeating an action replaces the earlier
 * run while different actions can overlap. Every flow is collected in the injected scope with
 * flowOn set to the IO dispatcher, so the onEach blocks, and with them the listener callbacks, run
 * on that dispatcher. Server form errors from add, edit and delete go through showFormErrors,
 * which can report an Invalid result and then an Error result.
 */
package app.checkout

import javax.inject.Inject
import android.content.res.Resources
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditCardEditForm
import com.caldano.gritty.api.models.CreditCardForm
import com.caldano.gritty.api.models.CreditCardFormErrors
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.repository.models.ProcessingType
import com.caldano.homelifestyleclub.R
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.tracing.Logger
import app.signup.state.ValidationError
import analytics.AnalyticsTracker
import analytics.ScreenName
import analytics.UserAction
import api.interceptor.ApiError
import stripe.SetupIntentState
import stripe.StripeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import java.util.UUID

/**
 * All results leave through stateCallback.onResult; nothing is returned to the caller of onAction.
 */
class CreditCardFormStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: StateListener,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val stripeManager: StripeManager,
    private val eventAnalytics: AnalyticsTracker
) {
    /**
     * One job per action kind; each handler cancels only its own job, so a retrieve running during
     * an edit is left alone.
     */
    private var retrieveCardJob: Job? = null
    private var editCardJob: Job? = null
    private var deleteCardJob: Job? = null
    private var addCardJob: Job? = null

    init {
        Logger.logConstructor()
    }

    /**
     * Runs in two stages: the first flow yields a SetupIntentState, either from Stripe
     * confirmation or from local blank checks, and flatMapLatest turns each state into ApiState
     * values. The final onEach reports only errors, because success results are sent to the
     * listener inside the inner flow.
     */
    private fun addCreditCard(action: CreditCardAction.AddCreditCard) {
        Logger.logMethodEntry()
        // Cancelling stops collection of an earlier save still in progress; effects it already
        // produced, such as a SuccessAdded already sent, are not undone.
        addCardJob?.cancel()
        eventAnalytics.userTapped(UserAction.BUY_SAVE_CARD_TAPPED)
        // For Stripe, Loading is sent from onStart, before the manager's flow is collected.
        val creditCardFormFlow = if (action.paymentGatewayType == PaymentGatewayType.STRIPE) {
            stripeManager.confirmWithStripe(action)
                .onStart {
                    Logger.logDebug { "onStart: FlowCollector<SetupIntentState>=$this" }
                    stateCallback.onResult(CardResult.Loading)
                }
        } else {
            // Checks run in order and the first failure wins. With both name and postal code
            // blank, only the name error is emitted. take(1) ends the flow after its single
            // emission. The message text of each exception is a key, not display text.
            flow<SetupIntentState> {
                when {
                    action.fullName.isBlank() -> {
                        Logger.logDebug { "emit(SetupIntentState.Error(IllegalStateException('Name is blank')))" }
                        emit(SetupIntentState.Error(IllegalStateException("ex_name_is_blank")))
                    }
                    action.postalCode.isBlank() -> {
                        Logger.logDebug { "emit(SetupIntentState.Error(IllegalStateException('Postal code is blank')))" }
                        emit(SetupIntentState.Error(IllegalStateException("ex_postal_code_is_blank")))
                    }
                    else -> {
                        Logger.logDebug { "emit(SetupIntentState.Success.Legacy)" }
                        emit(SetupIntentState.Success.Legacy)
                    }
                }
            }
                .take(1)
                .onStart {
                    Logger.logDebug { "onStart: FlowCollector<SetupIntentState>=$this" }
                    stateCallback.onResult(CardResult.Loading)
                }
        }
        // flatMapLatest cancels the inner flow for an earlier state if the first stage emits again
        // before that inner flow finishes.
        addCardJob = creditCardFormFlow.flatMapLatest { setupIntentState ->
            Logger.logDebug { "flatMapLatest: setupIntentState=$setupIntentState" }
            flow<ApiState<Completion>> {
                when (setupIntentState) {
                    is SetupIntentState.Error -> {
                        Logger.logDebug { "SetupIntentState.Error" }
                        // The setup failure is wrapped as an ApiState.Error so that the shared
                        // onEach below reports it like a repository failure.
                        emit(ApiState.Error(null, setupIntentState.t))
                    }
                    is SetupIntentState.Success -> {
                        Logger.logDebug { "SetupIntentState.Success" }
                        // One-time methods are never saved through the repository; a CreditCard is
                        // built locally and handed straight to the listener.
                        if (action.isOneTimePaymentMethod()) {
                            when (setupIntentState) {
                                is SetupIntentState.Success.Stripe -> {
                                    Logger.logDebug { "SetupIntentState.Success.Stripe card brand name=${setupIntentState.setupIntent.paymentMethod?.card?.brand?.name}" }
                                    // The SetupIntent id becomes the card id. A null id takes the
                                    // else branch below and is reported as a generic ApiError
                                    // message.
                                    val id = setupIntentState.setupIntent.id
                                    if (id != null) {
                                        // lastFour uses takeLast(4): "4242424242424242" gives
                                        // "4242", and a number shorter than four characters is
                                        // kept whole.
                                        stateCallback.onResult(
                                            CardResult.SuccessAdded(
                                                CreditCard(
                                                    id = id,
                                                    cardType = setupIntentState.setupIntent.paymentMethod?.card?.brand?.name.orEmpty(),
                                                    lastFour = action.number.takeLast(4),
                                                    postalCode = action.postalCode,
                                                    usageLocationIds = listOf(action.locationId),
                                                    processingType = ProcessingType.OneTime.Stripe(
                                                        paymentMethodCreateParams = stripeManager.withBillingDetails(
                                                            action.fullName,
                                                            action.postalCode,
                                                            action.paymentMethodParams
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                        // This Success reaches the final onEach, which only logs
                                        // it at info level, because the listener has already been
                                        // told.
                                        emit(ApiState.Success(Completion))
                                    } else {
                                        emit(ApiState.Error(null, ApiError()))
                                    }
                                }
                                is SetupIntentState.Success.Legacy -> {
                                    // A Legacy card has no server or Stripe id, so a random UUID
                                    // stands in as the local id and cardType stays null.
                                    Logger.logDebug { "SetupIntentState.Success.Legacy" }
                                    // The full number, CCV and expiry are carried inside
                                    // ProcessingType.OneTime.Legacy so the card can be charged
                                    // later without a saved record.
                                    stateCallback.onResult(
                                        CardResult.SuccessAdded(
                                            CreditCard(
                                                id = UUID.randomUUID().toString(),
                                                cardType = null,
                                                lastFour = action.number.takeLast(4),
                                                postalCode = action.postalCode,
                                                usageLocationIds = listOf(action.locationId),
                                                processingType = ProcessingType.OneTime.Legacy(
                                                    action.postalCode,
                                                    action.fullName,
                                                    action.number,
                                                    action.ccv,
                                                    action.expirationMonth,
                                                    action.expirationYear
                                                )
                                            )
                                        )
                                    )
                                    emit(ApiState.Success(Completion))
                                }
                            }
                        } else {
                            // Payment methods details
                            val cardNumber: String
                            // Stripe sends only the last four digits plus the SetupIntent id as
                            // partnerReference. Legacy sends the full number and no reference. In
                            // both cases cardType is derived from the full number.
                            val paymentMethodId: String?
                            if (setupIntentState is SetupIntentState.Success.Stripe) {
                                Logger.logDebug { "SetupIntentState.Success.Stripe" }
                                cardNumber = action.number.takeLast(4)
                                paymentMethodId = setupIntentState.setupIntent.id
                            } else {
                                Logger.logDebug { "SetupIntentState.Success.Legacy" }
                                cardNumber = action.number
                                paymentMethodId = null
                            }
                            // Repository states are forwarded unchanged. Loading is ignored here
                            // because onStart already reported it, and errors flow on to the outer
                            // onEach.
                            emitAll(
                                accountRepository.addCreditCard(
                                    CreditCardForm(
                                        fullName = action.fullName,
                                        expirationMonth = action.expirationMonth,
                                        expirationYear = action.expirationYear,
                                        ccv = action.ccv,
                                        number = cardNumber,
                                        locationId = action.locationId,
                                        postalCode = action.postalCode,
                                        cardType = stripeManager.getCardBrandName(action.number),
                                        partnerReference = paymentMethodId
                                    )
                                )
                                    .onEach {
                                        Logger.logDebug { "onEach: ApiState<Completion>=$it" }
                                        when (it) {
                                            is ApiState.Success -> {
                                                Logger.logDebug { "ApiState.Success" }
                                                // A saved card is reported as SuccessAdded(null);
                                                // the new record is not passed back, unlike the
                                                // one-time paths.
                                                stateCallback.onResult(CardResult.SuccessAdded(null))
                                                eventAnalytics.trackScreen(ScreenName.PAYMENT_METHODS_ADD_NEW_CARD)
                                            }
                                            else -> Unit
                                        }
                                    }
                            )
                        }
                    }
                }
            }
        }
            .onEach { addCardState ->
                Logger.logDebug { "onEach: addCardState=$addCardState" }
                // Only errors are handled here. A FormException carries per-field messages for
                // showFormErrors; any other throwable becomes one message through ErrorStrings.
                when (addCardState) {
                    is ApiState.Error -> {
                        Logger.logDebug { "ApiState.Error" }
                        if (addCardState.throwable is FormException) {
                            Logger.logDebug { "FormException" }
                            showFormErrors(addCardState.throwable)
                        } else {
                            Logger.logDebug { "ApiState Error else" }
                            stateCallback.onResult(
                                CardResult.Error(
                                    ErrorStrings.getExceptionMessage(
                                        throwable = addCardState.throwable
                                    )
                                )
                            )
                        }
                    }
                    else -> Logger.logInfo { "unexpected addCardState=$addCardState" }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Maps the repository's delete states to Loading, Dismissed on success, or an error result.
     * Form errors get the same per-field handling as add and edit.
     */
    private fun deleteCreditCard(action: CreditCardAction.DeleteCreditCard) {
        deleteCardJob?.cancel()
        deleteCardJob = accountRepository.deleteCreditCard(action.creditCardId)
            .onEach { deleteCreditCardState ->
                Logger.logDebug { "onEach: deleteCreditCardState=$deleteCreditCardState" }
                when (deleteCreditCardState) {
                    is ApiState.Loading -> {
                        Logger.logDebug { "ApiState.Loading" }
                        stateCallback.onResult(CardResult.Loading)
                    }
                    is ApiState.Success -> {
                        Logger.logDebug { "ApiState.Success" }
                        // Dismissed, not a success result carrying data, is what tells the
                        // listener the card is gone.
                        stateCallback.onResult(CardResult.Dismissed)
                    }
                    is ApiState.Error -> {
                        Logger.logDebug { "ApiState.Error" }
                        if (deleteCreditCardState.throwable is FormException) {
                            Logger.logDebug { "FormException" }
                            showFormErrors(deleteCreditCardState.throwable)
                        } else {
                            Logger.logDebug { "ApiState Error else" }
                            stateCallback.onResult(
                                CardResult.Error(
                                    ErrorStrings.getExceptionMessage(
                                        throwable = deleteCreditCardState.throwable
                                    )
                                )
                            )
                        }
                    }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Only the full name and postal code can be changed; number, expiry and CCV are not part of
     * the edit form.
     */
    private fun editCreditCard(action: CreditCardAction.EditCreditCard) {
        Logger.logMethodEntry()
        editCardJob?.cancel()
        editCardJob = accountRepository.updateCreditCard(
            creditCardId = action.creditCardId,
            creditCardEditForm = CreditCardEditForm(
                fullName = action.fullName,
                postalCode = action.postalCode
            )
        )
            .onEach { editCardState ->
                Logger.logDebug { "onEach: editCardState=$editCardState" }
                when (editCardState) {
                    is ApiState.Loading -> {
                        Logger.logDebug { "ApiState.Loading" }
                        stateCallback.onResult(CardResult.Loading)
                    }
                    is ApiState.Success -> {
                        Logger.logDebug { "ApiState.Success" }
                        // The listener receives the card model the repository returned after the
                        // update.
                        stateCallback.onResult(
                            CardResult.SuccessUpdated(
                                editCardState.model
                            )
                        )
                    }
                    is ApiState.Error -> {
                        Logger.logDebug { "ApiState.Error" }
                        // Unlike add and delete, neither error branch here writes a debug log.
                        if (editCardState.throwable is FormException) {
                            showFormErrors(editCardState.throwable)
                        } else {
                            stateCallback.onResult(
                                CardResult.Error(
                                    ErrorStrings.getExceptionMessage(
                                        throwable = editCardState.throwable
                                    )
                                )
                            )
                        }
                    }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Picks the first message for each field and reports them together, then always sends a
     * separate Error as well. Example: fullName=["Required"], postalCode=[], locationId=[] and no
     * non-field errors gives Invalid({FullName("Required")}) followed by Error(form_error_msg).
     */
    private fun showFormErrors(formException: FormException) {
        Logger.logMethodEntry()
        when (formException.formErrors) {
            is CreditCardFormErrors -> {
                Logger.logDebug { "CreditCardFormErrors" }
                (formException.formErrors as CreditCardFormErrors).let {
                    // A set, so each field appears at most once; fields without messages are left
                    // out, and an empty set is still sent.
                    val invalidErrors = mutableSetOf<ValidationError>()
                    if (it.fullName.isNotEmpty()) invalidErrors.add(
                        ValidationError.FullName(it.fullName.first())
                    )

                    if (it.postalCode.isNotEmpty()) invalidErrors.add(
                        ValidationError.PostalCode(it.postalCode.first())
                    )

                    if (it.locationId.isNotEmpty()) invalidErrors.add(
                        ValidationError.Location(it.locationId.first())
                    )

                    // Invalid is sent before Error, so a listener that reacts to both sees the
                    // field errors first.
                    stateCallback.onResult(
                        CardResult.Invalid(
                            validationErrors = invalidErrors
                        )
                    )

                    // The first non-field error is preferred; the string resource form_error_msg
                    // is the fallback.
                    stateCallback.onResult(
                        CardResult.Error(
                            it.non_field_errors.firstOrNull()
                                ?: resources.getString(R.string.form_error_msg)
                        )
                    )
                }

            }
            else -> {
                // Form errors of any other type have no field mapping and fall back to a single
                // message with FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE as the default.
                Logger.logDebug { "formException.formErrors else" }
                stateCallback.onResult(
                    CardResult.Error(
                        ErrorStrings.getExceptionMessage(formException, FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE)
                    )
                )
            }
        }
    }

    /**
     * Unlike the other handlers, retrieve has no FormException branch; every failure becomes a
     * single Error message.
     */
    private fun retrieveCreditCard(action: CreditCardAction.RetrieveCreditCard) {
        Logger.logMethodEntry()
        retrieveCardJob?.cancel()
        retrieveCardJob = accountRepository.fetchCreditCard(action.creditCardId)
            .onEach { retrievedCardState ->
                Logger.logDebug { "onEach: retrievedCardState=$retrievedCardState" }
                when (retrievedCardState) {
                    is ApiState.Loading -> {
                        Logger.logDebug { "ApiState.Loading" }
                        stateCallback.onResult(CardResult.Loading)
                    }
                    is ApiState.Success -> {
                        Logger.logDebug { "ApiState.Success" }
                        // The fetched card model is passed on as Retrieved for the form to
                        // display.
                        stateCallback.onResult(
                            CardResult.Retrieved(
                                retrievedCardState.model
                            )
                        )
                    }
                    is ApiState.Error -> {
                        Logger.logDebug { "ApiState.Error" }
                        stateCallback.onResult(
                            CardResult.Error(
                                ErrorStrings.getExceptionMessage(
                                    throwable = retrievedCardState.throwable
                                )
                            )
                        )
                    }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Each call starts a fresh job for its action kind. Tap analytics for edit and delete are
     * recorded here, before the handler runs; for add, the tap is recorded inside addCreditCard.
     */
    fun onAction(action: CreditCardAction) {
        Logger.logMethodEntry()
        when (action) {
            is CreditCardAction.AddCreditCard -> {
                Logger.logDebug { "CreditCardAction.AddCreditCard" }
                addCreditCard(action)
            }
            is CreditCardAction.RetrieveCreditCard -> {
                Logger.logDebug { "CreditCardAction.RetrieveCreditCard" }
                retrieveCreditCard(action)
            }
            is CreditCardAction.EditCreditCard -> {
                Logger.logDebug { "CreditCardAction.EditCreditCard" }
                eventAnalytics.userTapped(UserAction.UPDATE_CC_UPDATE_CARD_TAPPED)
                editCreditCard(action)
            }
            is CreditCardAction.DeleteCreditCard -> {
                Logger.logDebug { "CreditCardAction.DeleteCreditCard" }
                eventAnalytics.userTapped(UserAction.UPDATE_CC_DELETE_CARD_TAPPED)
                deleteCreditCard(action)
            }
        }
    }
}
