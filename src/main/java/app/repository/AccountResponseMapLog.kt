/*
 * Debug message for an account response, built from its string form when invoked.
 */
package app.repository

import com.caldano.gritty.api.models.AccountResponse

internal class AccountResponseMapLog(private val response: AccountResponse) : () -> String {
    override fun invoke() = "map: AccountResponse=$response"
}
