/*
 * Drives card payments and card saving through the Stripe Android SDK, and polls a backend for a
 * cart's final payment status. The setup and payment paths first ask the backend for an intent
 * carrying a publishable key and a client secret. They then get a Stripe client through the
 * provider, start SDK confirmation against the activity, and wait for one item on a relay flow.
 * That item is pushed by handlePaymentIntentResult or handleSetupIntentResult, which the host
 * calls with the activity result. Those handlers only work after initStripe has stored a client in
 * the shared stripe field.
 */
package stripe

import javax.inject.Inject
import android.content.Intent
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import api.interceptor.ApiError
import api.interceptor.FlowCallAdapterFactory
import api.interceptor.PaymentApi
import app.checkout.CreditCardAction
import app.repository.AccountRepository
import app.tracing.Logger.log
import app.tracing.Logger.logAlert
import app.tracing.Logger.logError
import app.tracing.Logger.logTrace
import app.tracing.Logger.logVerbose
import app.tracing.Logger.logWarning
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaymentIntentForm
import com.caldano.gritty.api.models.PaymentIntentResponse
import com.caldano.gritty.api.models.PaymentStatus
import com.caldano.gritty.api.models.PaymentStatusBody
import com.caldano.gritty.api.models.PaymentStatusResponse
import com.caldano.gritty.api.models.SetupIntentForm
import com.caldano.gritty.repository.models.Completion
import com.stripe.android.model.Address
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethod.BillingDetails
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import com.stripe.android.PaymentIntentResult
import com.stripe.android.model.CardBrand
import com.stripe.android.Stripe
import com.stripe.android.ApiResultCallback
import com.stripe.android.SetupIntentResult

/**
 * Collaborators arrive by injection; the two relays carry SDK results from the activity-result
 * handlers back to whoever is collecting a confirm flow.
 */
class StripeManager @Inject constructor(
    private val activity: AppCompatActivity,
    private val stripeSetupIntentRelay: SetupPresenter,
    private val stripePaymentIntentRelay: StatusPresenter,
    private val stripeApi: PaymentApi,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val stripeProvider: ApiClientProvider
) {

    /**
     * Last client made by initStripe; while it is null, both result handlers return false without
     * touching the relays.
     */
    private var stripe: Stripe? = null

    init {
        logVerbose()
    }

    fun confirmPaymentIntent(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        clientSecret: String,
        stripe: Stripe
    ): Flow<PaymentIntentState> {
        logTrace()
        val confirmPaymentIntentParams =
            createPaymentIntentParams(paymentMethodCreateParams, clientSecret)
        // The SDK starts confirmation from the activity; the outcome comes back later through the
        // activity result, not from this call.
        stripe.confirmPayment(activity, confirmPaymentIntentParams)
        // Completes after the first state on the payment relay, which handlePaymentIntentResult
        // sends; nothing arrives if that handler is never called with the result.
        return stripePaymentIntentRelay.flow.take(1)
    }

    fun createPaymentIntentParams(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        clientSecret: String
    ): ConfirmPaymentIntentParams {
        logTrace()
        return ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(paymentMethodCreateParams, clientSecret)
    }

    fun confirmSetupIntent(
        params: PaymentMethodCreateParams,
        clientSecret: String,
        stripe: Stripe
    ): Flow<SetupIntentState> {
        logTrace()
        val setupParams = createSetupIntentParams(params, clientSecret)
        // Same pattern as payment confirmation: the result reaches stripeSetupIntentRelay via
        // handleSetupIntentResult, and take(1) ends the flow after it.
        stripe.confirmSetupIntent(activity, setupParams)
        return stripeSetupIntentRelay.flow.take(1)
    }

    fun createSetupIntentParams(
        params: PaymentMethodCreateParams,
        clientSecret: String
    ): ConfirmSetupIntentParams {
        logTrace()
        return ConfirmSetupIntentParams.create(params, clientSecret)
    }

    /**
     * Saves a card: auth token, then a backend setup intent, then SDK confirmation with billing
     * details added, ending in one SetupIntentState.
     */
    fun confirmWithStripe(action: CreditCardAction.AddCreditCard): Flow<SetupIntentState> {
        logTrace()
        try {
            // Errors raised while collecting, including the IllegalStateException from
            // withBillingDetails, reach the catch below; the outer try only covers exceptions
            // thrown while the chain is being assembled.
            return accountRepository.fetchAuthToken()
                .flatMapLatest {
                    log { "flatMapLatest: userId=$it" }
                    // The token is sent as the setup intent form; flatMapLatest cancels any
                    // earlier inner request if the token flow emits again.
                    stripeApi.createSetupIntent(SetupIntentForm(it))
                }
                .flatMapLatest { setupIntentResponse ->
                    log { "flatMapLatest: setupIntentResponse=$setupIntentResponse" }
                    // Also stores the client in the stripe field, which the setup result handler
                    // needs later.
                    val stripe = initStripe(setupIntentResponse.stripePublishableApiKey)
                    val params = withBillingDetails(
                        action.fullName,
                        action.postalCode,
                        action.paymentMethodParams
                    )
                    return@flatMapLatest confirmSetupIntent(
                        params = params,
                        clientSecret = setupIntentResponse.clientSecret,
                        stripe = stripe
                    )
                }.catch { e ->
                    logWarning { "ex=$e" }
                    // Errors become a final Error state, so collectors never see the exception
                    // itself.
                    emit(SetupIntentState.Error(e))
                }
        } catch (e: Exception) {
            logWarning { "ex=$e" }
            return flowOf(SetupIntentState.Error(e))
        }

    }

    /**
     * Rejects null params instead of confirming a card with no payment method data; the message
     * string is the key the caller receives.
     */
    @Throws(IllegalStateException::class)
    fun withBillingDetails(
        fullName: String,
        postalCode: String,
        params: PaymentMethodCreateParams?
    ): PaymentMethodCreateParams {
        logTrace()
        val billingDetails = BillingDetails.Builder()
            .setName(fullName)
            .setAddress(
                Address.Builder()
                    .setPostalCode(postalCode)
                    .build()
            )
            .build()
        // copy keeps the card data and only swaps in billing details holding the name and postal
        // code; null params are logged and thrown.
        return params?.copy(billingDetails = billingDetails) ?: run {
            val e = IllegalStateException("ex_card_fields_invalid_msg")
            logWarning { "ex=$e" }
            throw e
        }
    }

    fun getCardBrandName(cardNumber: String): String {
        logTrace()
        // The brand is inferred from the digits passed in, and displayName is the SDK's label for
        // that brand.
        return CardBrand.fromCardNumber(cardNumber).displayName
    }

    /**
     * Returns the SDK's answer on whether it handled this request code, or false when no client
     * has been created yet.
     */
    fun handlePaymentIntentResult(requestCode: Int, intent: Intent?): Boolean {
        logTrace()
        return stripe?.onPaymentResult(requestCode, intent, object : ApiResultCallback<PaymentIntentResult> {
            override fun onError(e: Exception) {
                var paymentResult: PaymentIntentState = PaymentIntentState.Error(e)
                logWarning { "postEvent(PaymentIntentState.Error(t=$e))" }
                stripePaymentIntentRelay.send(paymentResult)
            }

            override fun onSuccess(result: PaymentIntentResult) {
                logTrace()
                // Only an outcome equal to 1 becomes Success; any other value is sent as an Error
                // carrying the card failure message key.
                val paymentResult: PaymentIntentState =
                    if (result.outcome == 1) {
                        PaymentIntentState.Success
                    } else {
                        PaymentIntentState.Error(IllegalStateException("ex_process_card_failure_msg"))
                    }
                log { "postEvent($paymentResult)" }
                stripePaymentIntentRelay.send(paymentResult)
            }
        }) ?: false
    }

    fun handleSetupIntentResult(requestCode: Int, intent: Intent?): Boolean {
        logTrace()
        return stripe?.onSetupResult(requestCode, intent, object : ApiResultCallback<SetupIntentResult> {
            override fun onSuccess(result: SetupIntentResult) {
                logTrace()
                // Success carries the SDK's SetupIntent, so the collector of confirmSetupIntent
                // can read it.
                val paymentResult =
                    if (result.outcome == 1) {
                        SetupIntentState.Success.Stripe(result.intent)
                    } else {
                        SetupIntentState.Error(IllegalStateException("ex_process_card_failure_msg"))
                    }
                log { "postEvent($paymentResult)" }
                stripeSetupIntentRelay.send(paymentResult)
            }

            override fun onError(e: Exception) {
                val paymentResult: SetupIntentState = SetupIntentState.Error(e)
                logWarning { "postEvent(SetupIntentState.Error(t=$e))" }
                stripeSetupIntentRelay.send(paymentResult)
            }
        }) ?: false
    }

    /**
     * Polls the backend for the cart's payment status: submitted ends in Success, failed or a
     * known error message ends in Error, and an open status with no real error is retried.
     */
    fun returnPaymentStatus(cartId: String): Flow<ApiState<Completion>> {
        logTrace()
        // A cold flow: each retry collects it again and so issues a fresh getPaymentStatus
        // request.
        return flow {
            val paymentStatusResponse = stripeApi.getPaymentStatus(PaymentStatusBody(cartId))
            log { "paymentStatus: error=${paymentStatusResponse.error}, status=${paymentStatusResponse.status}, order=${paymentStatusResponse.order}" }
            emit(paymentStatusResponse)
        }
            .map<PaymentStatusResponse, ApiState<Completion>> { paymentStatusResponse ->
                log { "map: paymentStatus=$paymentStatusResponse" }
                // A null error text falls back to the default network error string, so the checks
                // below always have a String.
                val exPaymentStatusError = paymentStatusResponse.error ?: FlowCallAdapterFactory.getDefaultNetworkError()
                // Every branch either returns Success or throws; the throws go first to retryWhen
                // and then to catch.
                when (paymentStatusResponse.status) {
                    PaymentStatus.STATUS_OPEN -> {
                        log { "PaymentStatus.STATUS_OPEN, exPaymentStatusError=$exPaymentStatusError" }
                        with(exPaymentStatusError) {
                            when {
                                // Known backend messages are matched by substring and mapped to
                                // message keys; none of these causes is ex_timeout, so they end
                                // polling at once.
                                contains("Your allocations exceed the order total.") -> {
                                    logAlert { "Stripe/GPay unable to complete payment -- allocations exceed order" }
                                    throw ApiError("ex_allocations_exceed")
                                }
                                contains("Your allocations do not cover the order total.") -> {
                                    logAlert { "Stripe/GPay unable to complete payment -- allocations don't cover order" }
                                    throw ApiError("ex_allocations_cover")
                                }
                                contains("Cannot purchase a membership without a stored bankcard on file.") -> {
                                    logAlert { "Stripe/GPay unable to complete payment -- membership missing stored bankcard" }
                                    throw ApiError("ex_membership_missing_bankcard")
                                }
                                contains("Cannot purchase a credit with monetary fees without a stored bankcard on file.") -> {
                                    logAlert { "Stripe/GPay unable to complete payment -- credit missing stored bankcard" }
                                    throw ApiError("ex_credit_missing_bankcard")
                                }
                                contains("Something else just modified this object. Please try again.") -> {
                                    logAlert { "Stripe/GPay unable to complete payment -- something else just modified this object" }
                                    throw ApiError("ex_something_modified")
                                }
                                else -> {
                                    // An open status whose error is blank, the literal "null" or
                                    // the ex_default_network_error text is treated as still
                                    // pending, so ex_timeout is thrown to trigger another poll.
                                    if (!isNullOrBlank() && this != "ex_default_network_error" && this != "null") {
                                        logAlert { "Stripe/GPay unable to complete payment -- error=$exPaymentStatusError" }
                                        throw ApiError("ex_something_went_wrong")
                                    } else {
                                        throw ApiError("ex_timeout")
                                    }
                                }
                            }
                        }
                    }
                    // Submitted counts as done here, whatever the error text says.
                    PaymentStatus.STATUS_SUBMITTED -> {
                        log { "PaymentStatus.STATUS_SUBMITTED, exPaymentStatusError=$exPaymentStatusError" }
                        ApiState.Success(Completion)
                    }
                    PaymentStatus.STATUS_FAILED -> {
                        log { "PaymentStatus.STATUS_FAILED, exPaymentStatusError=$exPaymentStatusError" }
                        throw ApiError("ex_payment_status_error")
                    }
                }
            }
            .retryWhen { cause, attempt ->
                if (cause.message == "ex_timeout" && attempt <= 60 * 2) {
                    // attempt starts at 0 and retries continue while it is at most 120, so up to
                    // 121 retries one second apart, about two minutes, before the timeout falls
                    // through to catch.
                    delay(1000) // delay between retries
                    true // retry
                } else {
                    false // give up
                }
            }
            .catch { thr ->
                logWarning { "emit(ApiState.Error(Completion, ex=$thr))" }
                // Every unrecovered failure, including the last ex_timeout, ends the flow with one
                // Error state.
                emit(ApiState.Error(Completion, thr))
            }
    }

    /**
     * Reuses or makes a client for the key and stores it for the result handlers; this has to run
     * before the activity result arrives.
     */
    fun initStripe(apiPublishableKey: String): Stripe {
        logTrace()
        return stripeProvider.getOrCreateClient(apiPublishableKey).also { stripe = it }
    }

    /**
     * Creates a payment intent for a wallet payment without confirming it; collectors get Loading
     * first, then Success wrapping the response or Error with null data.
     */
    fun setupGooglePayPaymentIntent(cartId: String, amount: String, accountBalanceAmount: String): Flow<ApiState<PaymentIntentResponse>> {
        logTrace { "cartId=$cartId, amount=$amount, accountBalanceAmount=$accountBalanceAmount" }
        return stripeApi.createPaymentIntent(PaymentIntentForm(cartId, amount, accountBalanceAmount))
            .map<PaymentIntentResponse, ApiState<PaymentIntentResponse>> { paymentIntentResponse ->
                log { "map: paymentIntentResponse=$paymentIntentResponse" }
                ApiState.Success(paymentIntentResponse)
            }
            .catch { ex ->
                logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                log { "onStart: emit(ApiState.Loading(null))" }
                // onStart emits before the request runs, so a screen can show progress
                // immediately.
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Card payment: backend payment intent, then SDK confirmation with the given card params,
     * ending in one PaymentIntentState; errors are caught as in confirmWithStripe.
     */
    fun setupPaymentIntent(
        cartId: String,
        paymentMethodCreateParams: PaymentMethodCreateParams,
        amount: String,
        accountBalanceAmount: String
    ): Flow<PaymentIntentState> {
        logTrace()
        try {
            return stripeApi.createPaymentIntent(PaymentIntentForm(cartId, amount, accountBalanceAmount))
                .flatMapLatest { paymentIntentResponse ->
                    log { "flatMapLatest: paymentIntentResponse=$paymentIntentResponse" }
                    // Storing the client here is what lets handlePaymentIntentResult forward the
                    // SDK outcome to the payment relay.
                    val stripe = initStripe(paymentIntentResponse.stripePublishableApiKey)
                    return@flatMapLatest confirmPaymentIntent(
                        paymentMethodCreateParams,
                        paymentIntentResponse.clientSecret,
                        stripe
                    )
                }
                .catch { ex ->
                    logWarning { "ex=$ex" }
                    emit(PaymentIntentState.Error(ex))
                }
        } catch (ex: Exception) {
            logWarning { "ex=$ex" }
            return flowOf(PaymentIntentState.Error(ex))
        }
    }
}
