/*
 * Builds a log message describing an account response, invoked lazily as a lambda.
 */
package app.repository

import com.caldano.gritty.api.models.AccountResponse

class AccountResponseLog(private val response: AccountResponse) : () -> String {
    override fun invoke(): String = "map: accountResponse=$response"
}
