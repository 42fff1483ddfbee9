/*
 * Turns a Membership into the strings and visibility flag that a membership display needs: a
 * status label, a status-specific detail line, the customer and guest usage counts, and whether a
 * decline indicator shows. Each method branches on the membership status or a usage state and
 * reads its text from the injected Resources. The usage methods depend on the Membership extension
 * checks to decide whether customer or guest counts apply. No state is kept apart from Resources,
 * so the methods can be called in any order.
 */
package app.display

import android.content.res.Resources
import android.view.View
import app.core.formatMediumDate
import app.tracing.Logger
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.MembershipStatus
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

class MembershipFormatter @Inject constructor(private val resources: Resources) {

    init {
        Logger.logInit()
    }

    /**
     * Only the two declined statuses return VISIBLE. Every other status returns GONE, so the
     * element takes no layout space.
     */
    fun statusVisibility(membership: Membership): Int {
        Logger.logDebug()
        return when (membership.status) {
            MembershipStatus.PAYMENT_DECLINED,
            MembershipStatus.PENALTY_DECLINED -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Gives the detail line for a status: a date for the declined, frozen and pending statuses, a
     * usage count for ACTIVE, and an empty string for any other status.
     */
    @Suppress("CyclomaticComplexMethod")
    fun describeMembership(membership: Membership): String {
        Logger.logDebug()
        return when (membership.status) {
            // The next charge date fills the format argument of next_payment_colon. The penalty
            // branch below passes the penalty failure date to declined_fee_and_date_msg in the
            // same way.
            MembershipStatus.PAYMENT_DECLINED -> {
                Logger.logLazy { "MembershipStatus.PAYMENT_DECLINED" }
                resources.getString(
                    R.string.next_payment_colon,
                    membership.nextChargeDate?.formatMediumDate()
                )
            }
            MembershipStatus.PENALTY_DECLINED -> {
                Logger.logLazy { "MembershipStatus.PENALTY_DECLINED" }
                resources.getString(
                    R.string.declined_fee_and_date_msg,
                    membership.penaltyFeeFailureDate?.formatMediumDate()
                )
            }
            MembershipStatus.FROZEN -> {
                Logger.logLazy { "MembershipStatus.FROZEN" }
                // A missing freeze date becomes an empty side, so a freeze with no end date
                // renders as the start date followed by " - ".
                with(membership) {
                    "${freezeStartDate?.formatMediumDate() ?: ""} - ${freezeEndDate?.formatMediumDate() ?: ""}"
                }
            }
            // A null start date here, or a null purchase date in the next branch, leaves only the
            // label and its separator.
            MembershipStatus.PENDING_DATE -> {
                Logger.logLazy { "MembershipStatus.PENDING_DATE" }
                "${resources.getString(R.string.starts)} ${membership.startDate?.formatMediumDate() ?: ""}"
            }
            MembershipStatus.PENDING_ACTIVATION -> {
                Logger.logLazy { "MembershipStatus.PENDING_ACTIVATION" }
                "${resources.getString(R.string.purchased)}: ${membership.purchaseDate?.formatMediumDate() ?: ""}"
            }
            MembershipStatus.ACTIVE -> {
                Logger.logLazy { "MembershipStatus.ACTIVE" }
                with(membership) {
                    // A Limited customer state with limit 0 means the member has no own usages, so
                    // the line shows guest usages instead. For example, a customer limit of 0 with
                    // a guest Limited(remaining 2, limit 5) gives "2/5", then guest_usages, then
                    // remaining.
                    if (!isCustomerUsageZero()) {
                        when (val state = customerUsageState) {
                            Membership.Companion.UsageState.Unlimited -> {
                                Logger.logLazy { "Membership.Companion.UsageState.Unlimited" }
                                "${resources.getString(R.string.unlimited)} ${resources.getString(R.string.usages)}"
                            }
                            is Membership.Companion.UsageState.Limited -> {
                                Logger.logLazy { "Membership.Companion.UsageState.Limited" }
                                "${state.remaining}/${state.limit} ${resources.getString(R.string.usages)} ${resources.getString(
                                    R.string.remaining
                                )}"
                            }
                        }
                    } else {
                        when (val state = guestUsageState) {
                            Membership.Companion.UsageState.Unlimited -> {
                                Logger.logLazy { "Membership.Companion.UsageState.Unlimited" }
                                "${resources.getString(R.string.unlimited)} ${resources.getString(R.string.guest_usages)}"
                            }
                            is Membership.Companion.UsageState.Limited -> {
                                Logger.logLazy { "Membership.Companion.UsageState.Limited" }
                                "${state.remaining}/${state.limit} ${resources.getString(R.string.guest_usages)} ${resources.getString(
                                    R.string.remaining
                                )}"
                            }
                        }
                    }
                }
            }
            else -> ""
        }
    }

    /**
     * Maps each status to one label. Only OTHER needs more input: the raw status value and the
     * start type.
     */
    @Suppress("CyclomaticComplexMethod")
    fun statusLabel(membership: Membership): String {
        Logger.logDebug()
        return when (membership.status) {
            MembershipStatus.PAYMENT_DECLINED -> resources.getString(R.string.declined_payment_msg)
            MembershipStatus.PENALTY_DECLINED -> resources.getString(R.string.declined_penalty_msg)
            MembershipStatus.CANCELED -> resources.getString(R.string.cancelled)
            MembershipStatus.TERMINATED -> resources.getString(R.string.membership_is_terminated)
            MembershipStatus.EXPIRED -> resources.getString(R.string.membership_is_expired)
            MembershipStatus.FROZEN -> resources.getString(R.string.frozen)
            MembershipStatus.PENDING_DATE -> resources.getString(R.string.pending_start)
            MembershipStatus.PENDING_ACTIVATION -> resources.getString(R.string.pending_activation)
            MembershipStatus.ACTIVE -> resources.getString(R.string.active_membership)
            MembershipStatus.OTHER -> {
                // Only an OTHER status whose raw value is exactly "Pending" is resolved by start
                // type. specific_start and date_purchased map to pending_start, first_usage maps
                // to pending_activation, and any other start type maps to other.
                if (membership.status.value == "Pending") {
                    when (membership.startType) {
                        "specific_start" -> resources.getString(R.string.pending_start)
                        "date_purchased" -> resources.getString(R.string.pending_start)
                        "first_usage" -> resources.getString(R.string.pending_activation)
                        else -> resources.getString(R.string.other)
                    }
                } else {
                    resources.getString(R.string.other)
                }
            }
        }
    }

    /**
     * Returns the unlimited label, a "remaining/limit" count followed by the remaining string, or
     * an empty string when hasGuestUsageLeft is false. A Limited guest state with remaining 1 and
     * limit 3 gives "1/3" plus that string.
     */
    fun guestUsageText(membership: Membership): String =
        with(membership) {
            Logger.logDebug()
            if (hasGuestUsageLeft()) {
                when (val state = guestUsageState) {
                    Membership.Companion.UsageState.Unlimited -> {
                        Logger.logLazy { "Membership.Companion.UsageState.Unlimited" }
                        resources.getString(R.string.unlimited)
                    }
                    is Membership.Companion.UsageState.Limited -> {
                        Logger.logLazy { "Membership.Companion.UsageState.Limited" }
                        "${state.remaining}/${state.limit} ${resources.getString(R.string.remaining)}"
                    }
                }
            } else ""
        }

    /**
     * Works like guestUsageText but for the member's own usages. It is empty whenever the customer
     * limit is zero, because hasCustomerUsageLeft returns false first.
     */
    fun customerUsageText(membership: Membership): String =
        with(membership) {
            Logger.logDebug()
            if (hasCustomerUsageLeft()) {
                when (val state = customerUsageState) {
                    Membership.Companion.UsageState.Unlimited -> {
                        Logger.logLazy { "Membership.Companion.UsageState.Unlimited" }
                        resources.getString(R.string.unlimited)
                    }
                    is Membership.Companion.UsageState.Limited -> {
                        Logger.logLazy { "Membership.Companion.UsageState.Limited" }
                        "${state.remaining}/${state.limit} ${resources.getString(R.string.remaining)}"
                    }
                }
            } else ""
        }
}
