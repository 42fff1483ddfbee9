/*
 * Wraps an AccountBalance as a list component for the account balance layout. Its id is the
 * balance's currency, or a fixed fallback id when the currency is null.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.homelifestyleclub.R
import app.tracing.Logger

@ComponentLayout(R.layout.component_account_balance)
data class AccountBalanceComponent(
    val accountBalance: AccountBalance
) : Component2 {
    override val id: String = accountBalance.currency ?: DEFAULT_CURRENCY_ID

    /**
     * Only amountTotal is compared, so two balances with equal totals count as the same component
     * even if their other fields differ.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logCalled()
        return (otherComponent as? AccountBalanceComponent)?.accountBalance?.amountTotal ==
            this.accountBalance.amountTotal
    }

    companion object {
        const val DEFAULT_CURRENCY_ID = "AccountBalanceComponent_DEFAULT_CURRENCY_ID"
    }

    init {
        Logger.logCreated()
    }
}
