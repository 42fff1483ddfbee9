/*
 * Builds a credits line for a Credit: the remaining count, then a slash and the total when there
 * is one, then the usages_remaining string.
 */
package app.display

import android.content.res.Resources
import app.tracing.Logger
import com.caldano.gritty.repository.models.Credit
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

class CreditFormatter @Inject constructor(private val resources: Resources) {

    init {
        Logger.logInit()
    }

    fun formatCredits(credit: Credit): String {
        Logger.logDebug()
        val remaining = credit.creditsRemaining?.toString() ?: "0"
        // A null remaining shows as "0", and a null total is left out, so remaining 3 with no
        // total gives "3" and not "3/".
        val total = credit.creditsTotal?.let { "/${it.toInt()}" } ?: ""
        return "${remaining}${total} ${resources.getString(R.string.usages_remaining)}"
    }
}
