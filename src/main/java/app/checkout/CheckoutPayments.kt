package app.checkout

import javax.inject.Inject
import android.content.res.Resources

import app.core.toDecimalString
import app.core.toDotDecimalString
import app.tracing.Logger

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CardForm
import com.caldano.gritty.api.models.OneTimePaymentForm
import com.caldano.gritty.api.models.PaymentForm
import com.caldano.gritty.api.models.OneTimePaymentMethodForm
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.api.models.SavedPaymentForm
import com.caldano.gritty.api.models.SavedPaymentMethodForm
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.PaymentType
import com.caldano.gritty.repository.models.ProcessingType
import com.caldano.homelifestyleclub.R
import com.stripe.android.model.PaymentMethodCreateParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

import stripe.PaymentIntentState
import stripe.StripeManager

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

/**
 * Payment helpers for checkout: builds payment forms and prompt strings, and runs Stripe payments.
 */
class CheckoutPayments @Inject constructor(
    private val resources: Resources,
    private val stripeManager: StripeManager
) {

    init {
        Logger.logEnter()
    }

    /**
     * Builds the [PaymentsForm] for the given payment method.
     * Splits the total amount between a card payment and an account balance payment.
     */
    fun createPaymentsForm(
        paymentMethod: CreditCard?,
        amount: Double,
        accountBalanceAmount: Double,
        locationId: String
    ): PaymentsForm {
        Logger.logTrace { "paymentMethod=$paymentMethod, amount=$amount, " +
                "accountBalanceAmount=$accountBalanceAmount, locationId=$locationId" }
        val payments = mutableListOf<PaymentForm>()
        val paymentId = paymentMethod?.id
        val splitAmount = splitAmount(amount, accountBalanceAmount)
        val amountCharge = splitAmount.first
        val amountBalance = splitAmount.second

        // No card or saved-method entry is added when the balance covers the whole amount.
        if (amountCharge > 0) {
            val processingType = paymentMethod?.processingType
            // A one-time legacy card is sent with its full card details; every other processing
            // type is sent as a saved bankcard reference.
            if (processingType is ProcessingType.OneTime.Legacy) {
                Logger.logInfo { "ProcessingType.OneTime.Legacy" }
                val amountAsString = toDotDecimalString(amountCharge)
                val cardForm = CardForm(
                    ccv = processingType.cvv,
                    expirationMonth = processingType.expirationMonth,
                    expirationYear = processingType.expirationYear,
                    number = processingType.number,
                    name = processingType.name,
                    postalCode = processingType.postalCode,
                    usageLocation = locationId
                )
                val paymentMethod = OneTimePaymentMethodForm(cardForm)
                payments.add(OneTimePaymentForm(paymentMethod = paymentMethod,
                    amount = amountAsString))
            } else {
                Logger.logInfo { "paymentMethod processingType else" }
                // When paymentMethod is null, this entry is still added, with a null saved method
                // form.
                payments.add(
                    SavedPaymentForm(
                        PaymentType.BANKCARD,
                        paymentId?.let { SavedPaymentMethodForm(it) },
                        toDotDecimalString(amountCharge)
                    )
                )
            }
        }

        // Gated on the requested balance, not on the split share, so a non-zero balance adds an
        // ACCOUNT_BALANCE entry even when the amount is 0 and the entry carries a zero amount.
        if (accountBalanceAmount != 0.0) {
            payments.add(
                SavedPaymentForm(
                    PaymentType.ACCOUNT_BALANCE,
                    amount = toDotDecimalString(amountBalance)
                )
            )
        }

        return PaymentsForm(payments)
    }

    /**
     * Returns the account balance amount, if the account balance should be applied and an
     * [AccountBalance] object is available; otherwise returns 0.
     *
     * @param shouldApplyBalance Should the account balance be applied.
     * @param accountBalance The account balance.
     */
    fun getAccountBalanceAmount(
        shouldApplyBalance: Boolean,
        accountBalance: AccountBalance?
    ): Double {
        Logger.logTrace()
        // A missing AccountBalance counts as 0.0, the same as not applying the balance.
        return if (shouldApplyBalance) accountBalance?.amount ?: 0.0 else 0.0
    }

    /**
     * Returns a pair of payment prompt header and caption strings.
     */
    fun getPaymentPromptStrings(
        shouldApplyBalance: Boolean,
        accountBalance: AccountBalance?,
        cart: Cart,
        isAccountBalanceAvailable: Boolean,
        isClassReservation: Boolean,
        reservationType: ReservationType
    ): Pair<String, String?> {
        Logger.logTrace()
        // The missing-payment prompt takes priority over the confirm prompts; only that branch has
        // a caption, the confirm branches return null for it.
        return if (requiresPaymentMethod(
                shouldApplyBalance,
                accountBalance,
                cart,
                isAccountBalanceAvailable
            )
        ) {
            Pair(
                resources.getString(R.string.add_payment_method),
                resources.getString(R.string.no_payment_method_caption)
            )
        } else {
            if (isClassReservation) {
                // Only a waitlist class reservation gets the join-waitlist text; other reservation
                // types of a class get the reserve text.
                if (reservationType == ReservationType.WAITLIST) {
                    Pair(resources.getString(R.string.confirm_purchase_join_waitlist), null)
                } else {
                    Pair(resources.getString(R.string.confirm_purchase_reserve_class), null)
                }
            } else {
                Pair(resources.getString(R.string.confirm_purchase), null)
            }
        }
    }

    /**
     * Returns true if the user should add one or more payment methods, else returns false.
     *
     * @param shouldApplyBalance Should the account balance be applied.
     * @param accountBalance The account balance.
     * @param cart Contains info about the user's cart, i.e., what they are purchasing.
     * @param isAccountBalanceAvailable When true, no payment method is required.
     */
    fun requiresPaymentMethod(
        shouldApplyBalance: Boolean,
        accountBalance: AccountBalance?,
        cart: Cart,
        isAccountBalanceAvailable: Boolean
    ): Boolean {
        Logger.logTrace()
        val accountBalanceAmount =
            getAccountBalanceAmount(shouldApplyBalance, accountBalance)
        // An available account balance wins outright; otherwise a card is needed when the cart
        // asks for one or its total exceeds the balance that would be applied.
        return !isAccountBalanceAvailable &&
                (cart.requiresPaymentMethod || cart.total > accountBalanceAmount)
    }

    /**
     * Sets up a Stripe payment intent for the cart. On success the cart's payment status is
     * returned, else an error state is emitted. A loading state is emitted first.
     *
     * @param cartId The ID of the cart to process.
     * @param paymentMethodCreateParams The params used to create the payment method.
     * @param amount The total amount to be paid.
     * @param accountBalanceAmount The amount available from the account balance.
     */
    fun runStripePayment(
        cartId: String,
        paymentMethodCreateParams: PaymentMethodCreateParams,
        amount: Double,
        accountBalanceAmount: Double
    ): Flow<ApiState<Completion>> {
        Logger.logTrace { "cartId=$cartId, paymentMethodCreateParams=$paymentMethodCreateParams, " +
                "amount=$amount, accountBalanceAmount=$accountBalanceAmount" }
        val splitAmount = splitAmount(amount, accountBalanceAmount)
        val amountDoubleCharge = splitAmount.first
        val amountDoubleBalance = splitAmount.second
        val flow = stripeManager
            .setupPaymentIntent(
                cartId,
                paymentMethodCreateParams,
                toDecimalString(amountDoubleCharge),
                toDecimalString(amountDoubleBalance)
            )
            .flatMapLatest { paymentIntentState ->
                Logger.logInfo { "flatMapLatest: paymentIntentState=$paymentIntentState" }
                // Only Success continues to the cart's payment status; Error ends the flow with a
                // single error state and no status lookup.
                when (paymentIntentState) {
                    is PaymentIntentState.Success -> {
                        Logger.logInfo { "PaymentIntentState.Success" }
                        stripeManager.returnPaymentStatus(cartId)
                    }
                    is PaymentIntentState.Error -> {
                        Logger.logInfo { "PaymentIntentState.Error" }
                        flowOf(ApiState.Error(Completion, paymentIntentState.t))
                    }
                }
            }
        // Loading is emitted before the payment intent setup is collected, so collectors see it
        // first even when setup fails at once.
        return flow.onStart {
            Logger.logInfo { "onStart: emit(ApiState.Loading(Completion))" }
            emit(ApiState.Loading(Completion))
        }
    }

    /**
     * Returns true when a payment method is set. Otherwise returns false if the cart contains
     * memberships; if it contains credits, returns true only without penalty fees; else returns
     * true unless the cart has both penalty fees and recurring payments.
     *
     * @param paymentMethod The user's payment method.
     * @param cart The user's cart.
     */
    fun canProceedWithoutCard(paymentMethod: CreditCard?, cart: Cart?): Boolean {
        Logger.logTrace()
        // Any non-null payment method allows proceeding, whatever the cart holds.
        if (paymentMethod != null) return true
        val hasPenaltyFees = cart?.hasPenaltyFees ?: false
        val hasRecurringPayments = cart?.hasRecurringPayments ?: false
        // The product class is compared in lower case with Locale.ROOT, so any casing of
        // "memberships" matches independent of the device locale.
        val hasMemberships = cart?.lineItems?.any { lineItem ->
            lineItem.variant?.productClass?.lowercase(
                Locale.ROOT
            )
                .equals("memberships")
        } == true
        // Memberships always need a card when no payment method is set, whatever the fees.
        if (hasMemberships) return false
        val hasCredits = cart?.lineItems?.any { lineItem ->
            lineItem.variant?.productClass?.lowercase(
                Locale.ROOT
            )
                .equals("credits")
        } == true
        // With credits in the cart, any penalty fee needs a card; otherwise a card is needed only
        // when penalty fees and recurring payments occur together.
        return if (hasCredits) !hasPenaltyFees else !hasPenaltyFees || !hasRecurringPayments
    }

    /**
     * Split the total purchase amount between a credit card payment and account balance payment.
     */
    fun splitAmount(amount: Double, accountBalanceAmount: Double): Pair<Double, Double> {
        Logger.logTrace()
        // Example: amount 50.0, balance 20.0 gives a charge of 30.0; with balance 80.0 the charge
        // is clamped to 0.0 instead of going negative.
        val amountCharge = max(amount - accountBalanceAmount, 0.0)
        // Example: amount 50.0, balance 80.0 gives a balance share of 50.0, so the two parts add
        // back to the amount whenever the balance is not negative.
        val amountBalance = min(amount, accountBalanceAmount)
        return Pair(amountCharge, amountBalance)
    }

}
