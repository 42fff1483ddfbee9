/*
 * Binds an AccountBalanceComponent to a row by copying its account balance total and currency
 * strings into two labels. Each bind overwrites both labels, so a recycled row never keeps the
 * previous balance.
 */
package app.components

import android.view.View
import android.widget.TextView
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

class AccountBalanceViewHolder(
    view: View
) : ComponentViewHolder<AccountBalanceComponent>(view) {

    init {
        Logger.logInit()
    }

    /**
     * Both views are looked up only the first time bind reads them, and the result is cached for
     * the life of the holder.
     */
    private val accountBalanceLabel by lazy { view.findViewById<TextView>(R.id.label_account_balance_amount) }
    private val currencyLabel by lazy { view.findViewById<TextView>(R.id.label_currency) }

    override fun bind(previous: AccountBalanceComponent?, current: AccountBalanceComponent) {
        Logger.logDebug()
        accountBalanceLabel.text = current.accountBalance.amountTotal
        currencyLabel.text = current.accountBalance.currency
    }
}
