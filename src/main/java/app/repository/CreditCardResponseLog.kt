/*
 * Debug message for a credit card response, built from its string form when invoked.
 */
package app.repository

import com.caldano.gritty.api.models.CreditCardResponse

internal class CreditCardResponseLog(private val response: CreditCardResponse) : () -> String {
    override fun invoke() = "map: creditCardResponse=$response"
}
