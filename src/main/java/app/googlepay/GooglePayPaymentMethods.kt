/*
 * Builds Google Pay request JSON: a CARD payment method limited to GooglePayConfig's networks and
 * auth methods. It comes either alone in an array or inside a request object set to API version
 * 2.0.
 */
package app.googlepay

import app.tracing.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePayPaymentMethods {

    private val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    /**
     * The arrays are built once, when this object is first used, and every card method built later
     * reuses them.
     */
    private val allowedCardNetworks = JSONArray(GooglePayConfig.allowedCardNetworks)
    private val allowedAuthMethods = JSONArray(GooglePayConfig.allowedAuthMethods)

    private fun baseCardPaymentMethod(): JSONObject {
        Logger.logEntry()
        return JSONObject().apply {
            val parameters = JSONObject().apply {
                put("allowedAuthMethods", allowedAuthMethods)
                put("allowedCardNetworks", allowedCardNetworks)
            }
            put("type", "CARD")
            put("parameters", parameters)
        }
    }

    fun getPaymentMethods(): JSONArray {
        Logger.logEntry()
        return JSONArray().put(baseCardPaymentMethod())
    }

    fun getPaymentsRequest(): JSONObject? {
        return try {
            // apply changes the shared baseRequest, so each call overwrites allowedPaymentMethods
            // on the same object and returns that object itself.
            baseRequest.apply {
                put(
                    "allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod())
                )
            }
        } catch (e: JSONException) {
            null
        }
    }

}
