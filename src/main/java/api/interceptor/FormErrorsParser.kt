/*
 * Turns an HTTP error response into a FormException, using the injected Gson to parse the body
 * into a form-errors model chosen by the request path. A missing body and a parse failure both
 * fall back to an empty errors model, so a bad body still yields a FormException. It also builds
 * the exception that stands for maintenance mode, whose code the companion makes readable.
 */
package api.interceptor

import app.tracing.Logger
import com.google.gson.Gson
import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.CreditCardFormErrors
import com.caldano.gritty.api.models.DiscountCodeFormErrors
import com.caldano.gritty.api.models.EmptyFormErrors
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.GiftCardFormErrors
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.ProductCartFormErrors
import com.caldano.gritty.api.models.ReserveFormErrors
import com.caldano.gritty.api.models.SwapSpotFormErrors
import com.caldano.gritty.api.models.UpdateLineItemErrors
import okhttp3.Response
import javax.inject.Inject

class FormErrorsParser @Inject constructor(
    private val gson: Gson,
) {

    init {
        Logger.traceInit()
    }

    companion object {
        // Code carried by the exception reported for the server's maintenance mode.
        private val MAINTENANCE_MODE_CODE = "ex_maintenance_mode"

        /**
         * Returns the same code that createMaintenanceException puts into its
         * ResponseKeyException.
         */
        fun getMaintenanceModeCode(): String {
            return MAINTENANCE_MODE_CODE
        }
    }

    /**
     * Builds a ResponseKeyException carrying the maintenance code. It is returned, not thrown, so
     * the caller decides how to raise it.
     */
    fun createMaintenanceException(): Throwable {
        Logger.traceMethod()
        return ResponseKeyException(MAINTENANCE_MODE_CODE)
    }

    fun toFormException(response: Response): FormException {
        Logger.traceMethod()

        // OkHttp's string() consumes the body, so this response's body cannot be read again
        // afterwards. A null body goes to the elvis branch and yields an empty errors model.
        response.body?.string()?.let { errorString ->

            val urlPath = response.request.url.encodedPath

            // Any exception thrown while parsing, such as malformed JSON, is caught below, logged
            // and replaced by an empty errors model instead of being propagated.
            val formErrors = try {
                // Branches are tried top to bottom on the encoded path, which leaves out host and
                // query, and the first match wins. For example, a path ending in
                // me/account/update_communications_preferences does not end in me/account, so it
                // reaches its own branch. Any path containing me/credit_cards matches regardless
                // of what follows.
                when {
                    urlPath.endsWith("me/account") -> {
                        Logger.verbose { "requestUrlPath.endsWith(ACCOUNT_PATH)" }

                        gson.fromJson(
                            errorString, AccountFormErrors::class.java
                        )
                    }
                    urlPath.endsWith("me/reservations") -> {
                        Logger.verbose { "requestUrlPath.endsWith(RESERVE_CLASS_PATH)" }

                        gson.fromJson(
                            errorString, ReserveFormErrors::class.java
                        )
                    }
                    urlPath.endsWith("cart/add_product_listing") -> {
                        Logger.verbose { "requestUrlPath.endsWith(ADD_PRODUCT_PATH)" }
                        gson.fromJson(
                            errorString, ProductCartFormErrors::class.java
                        )
                    }
                    urlPath.endsWith("cart/checkout") -> {
                        Logger.verbose { "requestUrlPath.endsWith(CHECKOUT_PATH)" }
                        gson.fromJson(
                            errorString, PaymentsFormErrors::class.java
                        )
                    }
                    urlPath.contains("me/credit_cards") -> {
                        Logger.verbose { "requestUrlPath.contains(CREDIT_CARD_PATH)" }
                        gson.fromJson(
                            errorString, CreditCardFormErrors::class.java
                        )
                    }
                    urlPath.endsWith("redeem_giftcard") -> {
                        Logger.verbose { "requestUrlPath.endsWith(REDEEM_GIFT_CARD_PATH)" }
                        gson.fromJson(
                            errorString, GiftCardFormErrors::class.java
                        )
                    }
                    urlPath.endsWith("cart/apply_discount_code") -> {
                        Logger.verbose { "requestUrlPath.endsWith(APPLY_DISCOUNT_PATH)" }
                        gson.fromJson(
                            errorString, DiscountCodeFormErrors::class.java
                        )
                    }
                    urlPath.endsWith("adjust_quantity") -> {
                        Logger.verbose { "requestUrlPath.endsWith(ADJUST_QTY_PATH)" }
                        gson.fromJson(
                            errorString, UpdateLineItemErrors::class.java
                        )
                    }
                    urlPath.endsWith("me/account/update_communications_preferences") -> {
                        Logger.verbose { "requestUrlPath.endsWith(UPDATE_MARKETING_PATH)" }
                        gson.fromJson(
                            errorString, AccountFormErrors::class.java
                        )
                    }
                    urlPath.endsWith("swap_spots") -> {
                        Logger.verbose { "requestUrlPath.endsWith(SWAP_SPOTS)" }
                        gson.fromJson(
                            errorString, SwapSpotFormErrors::class.java
                        )
                    }
                    else -> {
                        // Unmatched paths still have their body parsed, but into EmptyFormErrors.
                        Logger.verbose { "else ->" }
                        gson.fromJson(
                            errorString, EmptyFormErrors::class.java
                        )
                    }
                }
            } catch (ex: Exception) {
                Logger.error { "ex=$ex" }
                EmptyFormErrors()
            }
            return FormException(formErrors)
        } ?: return FormException(EmptyFormErrors())
    }
}
