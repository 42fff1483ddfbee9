/*
 * Turns submitted GooglePayActions into GooglePayState updates sent through the injected callback.
 * Init reports Idle at once, while a present action records an analytics tap and then collects
 * StripeManager's payment-status flow for the cart. Each emission is mapped: Loading and Success
 * map to the matching states, and Error maps to an Error state carrying a message. The flow is
 * launched in the scope the caller supplies. Because onEach sits above flowOn, the callback calls
 * run on the IO dispatcher, not on the scope's own dispatcher.
 */
package app.googlepay

import javax.inject.Inject
import analytics.AnalyticsTracker
import analytics.ScreenName
import analytics.UserAction
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.getPrincipalMessage
import stripe.StripeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * note - it is the responsibility of the client (the screen using this class) to provide the coroutine scope
 *
 * the responsibility of this class is to request the payment status for a cart and generate
 * state changes (through a callback) based on the success or failure of that call.
 */
class GooglePayCheckoutStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val stateCallBack: GooglePayStateCallback,
    private val stripeManager: StripeManager,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: AnalyticsTracker
) {
    init {
        Logger.logConstruct()
    }

    /**
     * Each present action launches a separate collection whose Job is not kept. Submitting twice
     * runs two flows that both report states, and nothing here cancels them.
     */
    fun submitAction(action: GooglePayAction) {

        Logger.logEntry()

        when (action) {

            is GooglePayAction.Init -> {
                Logger.logState { "GooglePayCheckoutAction.Init" }
                stateCallBack.onStateChanged(GooglePayState.Idle)
            }

            is GooglePayAction.PresentForGooglePayPaymentAction -> {
                Logger.logState { "GooglePayCheckoutAction.PresentForGooglePayPaymentAction" }
                // The tap is recorded before the request starts, whatever its outcome.
                eventAnalytics.userTapped(UserAction.GOOGLE_PAY_CONFIRM_PURCHASE_TAPPED)

                stripeManager
                    .returnPaymentStatus(action.cartId)
                    .onEach { buyProductState ->
                        Logger.logState { "onEach: buyProductState=$buyProductState" }

                        when (buyProductState) {
                            is ApiState.Loading -> {
                                Logger.logState { "ApiState.Loading" }
                                stateCallBack.onStateChanged(GooglePayState.Loading)
                            }

                            is ApiState.Success -> {
                                Logger.logState { "ApiState.Success" }
                                // The success screen is tracked only when the flow emits Success,
                                // once per such emission.
                                eventAnalytics.trackScreen(ScreenName.GOOGLE_PAY_PURCHASE_SUCCESS)
                                stateCallBack.onStateChanged(GooglePayState.Success)
                            }

                            is ApiState.Error -> {
                                Logger.logState { "ApiState.Error" }
                                // Only a FormException carries form errors; any other throwable
                                // leaves formError null.
                                val formError = (buyProductState.throwable as? FormException)
                                // When formError is null the let is skipped, and ErrorStrings
                                // derives the message from the throwable, with the default form
                                // message as fallback.
                                var errorMessage: String =
                                    formError?.let { formException ->
                                        val formErrors = formException.formErrors
                                        // PaymentsFormErrors yields its principal message. Other
                                        // form errors use the first non-field error, or the
                                        // default when that list is null or empty.
                                        if (formErrors is PaymentsFormErrors) {
                                            Logger.logState { "PaymentsFormErrors" }
                                            formErrors.getPrincipalMessage()
                                        } else {
                                            Logger.logState { "ApiState Error else" }
                                            formErrors.non_field_errors?.firstOrNull()
                                                ?: FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
                                        }
                                    }
                                        ?: ErrorStrings.getExceptionMessage(
                                            buyProductState.throwable,
                                            FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE)

                                stateCallBack.onStateChanged(
                                    GooglePayState.Error(
                                        errorMessage,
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
