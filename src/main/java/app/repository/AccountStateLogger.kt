/*
 * Supplies a log message holding the account state's string form, built each time it is invoked.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account

/**
 * A Logger callback
 */
internal class AccountStateLogger(private val state: ApiState<Account>) : () -> String {

    override fun invoke(): String = "filter: ApiState<Account>=$state"
}
