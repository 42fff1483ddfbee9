/*
 * Turns discount and gift card actions into RedemptionResult updates pushed to a CheckoutListener.
 * submitAction dispatches on the action type, and each apply or clear branch starts a repository
 * flow, maps each ApiState it emits to a result, and keeps the running collection in a job field
 * of its own. Form validation failures go through showFormErrors, which splits field errors from
 * general errors. Because flowOn comes after onEach, the listener callbacks themselves run on the
 * IO dispatcher, not the caller's thread.
 */
package app.checkout

import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import analytics.AnalyticsTracker
import analytics.ScreenName
import analytics.UserAction
import android.content.res.Resources
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.repository.CheckoutRepository
import app.signup.state.ValidationError
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.DiscountCodeFormErrors
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.GiftCardFormErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps no checkout state beyond the three job handles; outcomes are reported through
 * stateCallback rather than returned, so callers see results only via the listener.
 */
class OtherPaymentsStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val productRepository: CheckoutRepository,
    private val stateCallback: CheckoutListener,
    private val eventAnalytics: AnalyticsTracker,
) {

    /**
     * Handle of the latest coupon request's collection; replaced on each ApplyDiscountCode so only
     * the newest request can publish results.
     */
    private var discountCodeJob: Job? = null
    /**
     * Same role for gift card redemption, kept separate so a gift card request never cancels a
     * pending discount request, and the reverse.
     */
    private var giftCardJob: Job? = null
    /**
     * Tracks the ClearDiscount flow apart from the other two jobs; a new ClearDiscount cancels
     * only the previous one.
     */
    private var clearDiscountJob: Job? = null

    init {
        Logger.constructed()
    }

    /**
     * Reports a FormException as up to two updates: an Invalid result holding at most the first
     * field error, then, if present, an Error with the first non-field message. Invalid is sent
     * even when its set is empty, which lets the listener drop stale field errors.
     */
    private fun showFormErrors(formException: FormException){
        Logger.entered()
        when (val formErrors = formException.formErrors) {
            is GiftCardFormErrors -> {
                Logger.verbose { "GiftCardFormErrors" }
                val errors = mutableSetOf<ValidationError>()
                // Only the first code error is kept; for example codeErrors ["expired", "used"]
                // yields Invalid with a single GiftCard("expired").
                if (formErrors.codeErrors.isNotEmpty()) {
                    errors.add(ValidationError.GiftCard(formErrors.codeErrors.first()))
                }
                stateCallback.onUpdate(
                    RedemptionResult.Invalid(errors)
                )
                // Sent after Invalid, so a listener that keeps only the latest result ends on the
                // general error when both kinds are present.
                if (formErrors.non_field_errors.isNotEmpty()) {
                    stateCallback.onUpdate(
                        RedemptionResult.Error(formErrors.non_field_errors.first())
                    )
                }

            }
            is DiscountCodeFormErrors -> {
                Logger.verbose { "DiscountCodeFormErrors" }
                val errors = mutableSetOf<ValidationError>()
                if (formErrors.codeErrors.isNotEmpty()) {
                    errors.add(ValidationError.Discount(formErrors.codeErrors.first()))
                }
                stateCallback.onUpdate(
                    RedemptionResult.Invalid(errors)
                )

                if (formErrors.non_field_errors.isNotEmpty()) {
                    stateCallback.onUpdate(
                        RedemptionResult.Error(formErrors.non_field_errors.first())
                    )
                }
            }
            else -> {
                // Any other form error type collapses into one Error; the default form message is
                // passed to getExceptionMessage with the exception.
                Logger.verbose { "formException.formErrors else" }
                stateCallback.onUpdate(
                    RedemptionResult.Error(
                        ErrorStrings.getExceptionMessage(
                            formException,
                            FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns at once; apart from Init, results arrive later through stateCallback from the
     * launched flows.
     */
    fun submitAction(actionType: DiscountAction) {
        Logger.entered()
        when (actionType) {
            // reports the discount code already applied, if any
            is DiscountAction.Init -> {
                Logger.verbose { "OtherPaymentsAction.Init" }
                // A code of "SAVE10" produces CurrentDiscount("SAVE10"); a null code produces
                // NoDiscount. This branch is synchronous and starts no job.
                actionType.currentDiscountCode?.let {
                    stateCallback.onUpdate(RedemptionResult.Applied.CurrentDiscount(it))
                } ?: run {
                    stateCallback.onUpdate(RedemptionResult.Applied.NoDiscount)
                }
            }
            is DiscountAction.ApplyDiscountCode -> {
                Logger.verbose { "OtherPaymentsAction.ApplyDiscountCode" }
                // The tap is logged before the request starts, so it counts even if the request
                // fails; the success screen is tracked only on ApiState.Success.
                eventAnalytics.userTapped(UserAction.BUY_DISCOUNT_CODE_TAPPED)
                // Cancelling first stops an earlier coupon request from delivering a late result
                // after the new one; without it, two quick taps could leave the older outcome
                // showing.
                discountCodeJob?.cancel()
                discountCodeJob = productRepository.applyCoupon(actionType.code)
                    .onEach {
                        Logger.verbose { "onEach: ApiState<Completion>=$it" }
                        when (it) {
                            is ApiState.Loading -> {
                                Logger.verbose { "ApiState.Loading" }
                                // Empty clears the result shown before, for as long as the request
                                // is in flight.
                                stateCallback.onUpdate(RedemptionResult.Empty)
                            }
                            is ApiState.Success -> {
                                Logger.verbose { "ApiState.Success" }
                                eventAnalytics.trackScreen(ScreenName.BUY_DISCOUNT_SUCCESS)
                                stateCallback.onUpdate(
                                    RedemptionResult.Success(
                                        resources.getString(R.string.discount_code_successfully_added),
                                        false
                                    )
                                )
                            }
                            is ApiState.Error -> {
                                Logger.verbose { "ApiState.Error" }
                                // Validation failures get field errors via showFormErrors; every
                                // other throwable becomes one generic Error message.
                                if (it.throwable is FormException) {
                                    Logger.verbose { "FormException" }
                                    showFormErrors(it.throwable)
                                } else {
                                    Logger.verbose { "ApiState Error else" }
                                    stateCallback.onUpdate(
                                        RedemptionResult.Error(
                                            ErrorStrings.getExceptionMessage(it.throwable)
                                        )
                                    )
                                }
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }
            is DiscountAction.ApplyGiftCard -> {
                Logger.verbose { "OtherPaymentsAction.ApplyGiftCard" }
                eventAnalytics.userTapped(UserAction.BUY_REDEEM_GIFT_CARD_TAPPED)
                // Mirrors the discount branch with the gift card call; it differs only in the
                // analytics keys, the success string and the true flag passed to Success.
                giftCardJob?.cancel()
                giftCardJob = accountRepository.redeemGiftCard(actionType.code)
                    .onEach {
                        Logger.verbose { "onEach: ApiState<Completion>=$it" }
                        when (it) {
                            is ApiState.Loading -> {
                                stateCallback.onUpdate(RedemptionResult.Empty)
                            }
                            is ApiState.Success -> {
                                eventAnalytics.trackScreen(ScreenName.BUY_REDEEM_GIFT_CARD_SUCCESS)
                                stateCallback.onUpdate(
                                    RedemptionResult.Success(
                                        resources.getString(R.string.gift_card_redeemed_msg),
                                        true
                                    )
                                )
                            }
                            is ApiState.Error -> {
                                if (it.throwable is FormException) {
                                    showFormErrors(it.throwable)
                                } else {
                                    stateCallback.onUpdate(
                                        RedemptionResult.Error(
                                            ErrorStrings.getExceptionMessage(it.throwable)
                                        )
                                    )
                                }
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }
            is DiscountAction.ClearDiscount -> {
                Logger.verbose { "OtherPaymentsAction.ClearDiscountCodes" }
                clearDiscountJob?.cancel()
                clearDiscountJob = productRepository.placeOrder()
                    .onEach {
                        Logger.verbose { "onEach: ApiState<Completion>=$it" }
                        when (it) {
                            is ApiState.Loading -> {
                                Logger.verbose { "ApiState.Loading" }
                                stateCallback.onUpdate(RedemptionResult.Empty)
                            }
                            is ApiState.Success -> {
                                Logger.verbose { "ApiState.Success" }
                                stateCallback.onUpdate(
                                    RedemptionResult.Success(
                                        resources.getString(R.string.discount_removed),
                                        false
                                    )
                                )
                            }
                            is ApiState.Error -> {
                                // Unlike the apply branches, errors here never go through
                                // showFormErrors, so a FormException shows up only as a generic
                                // Error message.
                                Logger.verbose { "ApiState.Error" }
                                stateCallback.onUpdate(
                                    RedemptionResult.Error(
                                        ErrorStrings.getExceptionMessage(it.throwable)
                                    )
                                )
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }
        }
    }

}
