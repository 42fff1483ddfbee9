package app.checkout

import android.content.Intent
import androidx.activity.ComponentActivity
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.stripe.android.StripeIntentResult
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.PaymentRelayActivity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stubs.tenant.TenantServer

/**
 * Stripe's client as the real one, which answers unpaid here (Stripe's server is not reached), until a
 * test's own call sets [paid]: then the gateway confirms every setup and payment intent, as Stripe's
 * server does for a good card, and tells the tenant of a confirmed payment as its notice would. The
 * answer comes back as the real one's does: the relay activity's result, which the activity hands to
 * onSetupResult or onPaymentResult.
 */
@Implements(Stripe::class)
class PaidStripe {
    @RealObject
    private lateinit var stripe: Stripe

    @Implementation
    fun confirmSetupIntent(activity: ComponentActivity, params: ConfirmSetupIntentParams, stripeAccountId: String?) {
        if (!paid) return reflector(Real::class.java, stripe).confirmSetupIntent(activity, params, stripeAccountId)
        activity.startActivityForResult(Intent(activity, PaymentRelayActivity::class.java).putExtra(SECRET, params.clientSecret), 50001)
    }

    @Implementation
    fun onSetupResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<SetupIntentResult>): Boolean {
        if (!paid) return reflector(Real::class.java, stripe).onSetupResult(requestCode, data, callback)
        val secret = data?.getStringExtra(SECRET) ?: return false
        val intent = SetupIntent(secret.substringBefore("_secret_"), null, 0L, null, secret, null, false, null, "pm_card_visa",
            listOf("card"), StripeIntent.Status.Succeeded, StripeIntent.Usage.OffSession, null, emptyList(), emptyList(), null, null)
        callback.onSuccess(SetupIntentResult(intent, StripeIntentResult.Outcome.SUCCEEDED, null))
        return true
    }

    @Implementation
    fun confirmPayment(activity: ComponentActivity, params: ConfirmPaymentIntentParams, stripeAccountId: String?) {
        if (!paid) return reflector(Real::class.java, stripe).confirmPayment(activity, params, stripeAccountId)
        val card = params.paymentMethodCreateParams?.toParamMap()?.get("card") as? Map<*, *>
        TenantServer.start().paymentConfirmed(params.clientSecret.substringBefore("_secret_"), card?.get("number").toString())
        activity.startActivityForResult(Intent(activity, PaymentRelayActivity::class.java).putExtra(SECRET, params.clientSecret), 50000)
    }

    @Implementation
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        if (!paid) return reflector(Real::class.java, stripe).onPaymentResult(requestCode, data, callback)
        val secret = data?.getStringExtra(SECRET) ?: return false
        val intent = PaymentIntent(secret.substringBefore("_secret_"), listOf("card"), null, 0L, null, PaymentIntent.CaptureMethod.Automatic,
            secret, PaymentIntent.ConfirmationMethod.Automatic, null, 0L, null, null, false, null, "pm_card_visa", null,
            StripeIntent.Status.Succeeded, null, null, null, emptyList(), emptyList(), null, null)
        callback.onSuccess(PaymentIntentResult(intent, StripeIntentResult.Outcome.SUCCEEDED, null))
        return true
    }

    @ForType(Stripe::class)
    private interface Real {
        @Direct
        fun confirmPayment(activity: ComponentActivity, params: ConfirmPaymentIntentParams, stripeAccountId: String?)

        @Direct
        fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean

        @Direct
        fun confirmSetupIntent(activity: ComponentActivity, params: ConfirmSetupIntentParams, stripeAccountId: String?)

        @Direct
        fun onSetupResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<SetupIntentResult>): Boolean
    }

    companion object {
        private const val SECRET = "client_secret"

        /** Set by a test's own call; BuyTest starts each test unpaid (Robolectric resets no statics of a shadow of ours). */
        @JvmStatic
        var paid = false
    }
}
