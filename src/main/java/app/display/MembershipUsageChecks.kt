/*
 * Predicates that decide whether customer or guest usages remain. The formatter uses them to pick
 * which count to show.
 */
package app.display

import app.tracing.Logger
import com.caldano.gritty.repository.models.Membership

fun Membership.hasGuestUsageLeft(): Boolean {
    Logger.logDebug()
    return when {
        // A zero customer limit always reports guest usage left, whatever the guest limit is.
        isCustomerUsageZero() -> true
        guestUsageState == Membership.Companion.UsageState.Unlimited -> guestUsageLimit.let { it == null || it.toInt() > 0 }
        else -> guestUsageLimit.let { it != null && it.toInt() > 0 }
    }
}

fun Membership.hasCustomerUsageLeft(): Boolean {
    Logger.logDebug()
    return when {
        isCustomerUsageZero() -> false
        else -> customerUsageLimit.let { it == null || it.toInt() > 0 }
    }
}

fun Membership.isCustomerUsageZero(): Boolean {
    Logger.logDebug()
    return when (customerUsageState) {
        Membership.Companion.UsageState.Unlimited -> false
        is Membership.Companion.UsageState.Limited ->
            customerUsageState.limit == 0
    }
}
