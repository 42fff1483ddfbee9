/*
 * Builds the list of UI rows for one membership's detail screen and reports load results through a
 * callback. onAction drives it: Init stores the time zone, emits an empty state and reads the
 * cancellation-policy flag, and LoadMembership starts collecting the repository's membership flow.
 * Each successful result is turned into rows by buildDetailComponents, which adds a status label,
 * name, freeze dates, usage sections, a payments header, status-specific payment rows and the
 * optional policy notice, in that order. The time zone, the policy flag and the id counter are
 * instance fields shared by the row helpers. If LoadMembership runs before Init, the cycle dates
 * are formatted with an empty time zone and the policy notice is left out.
 */
package app.account

import javax.inject.Inject
import android.content.res.Resources
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.MembershipStatus
import com.caldano.homelifestyleclub.R
import analytics.AnalyticsTracker
import analytics.ViewedScreen
import app.components.MembershipCancellationPolicyComponent
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.adapter.Component2
import app.spacers.Divider
import app.spacers.Padding
import app.core.formatCurrency
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.formatInTimeZone
import app.core.formatMediumDate
import app.display.MembershipFormatter
import app.featureflags.FeatureFlagStore
import app.repository.AccountRepository
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * State machine for the MembershipDetail Screen.
 */
class MembershipDetailStateMachine @Inject constructor(
        private val stateCallback: LoadResultListener,
        private val accountRepository: AccountRepository,
        private val dispatcher: DispatcherProvider,
        private val resources: Resources,
        private val eventAnalytics: AnalyticsTracker,
        private val membershipDisplayUtil: MembershipFormatter,
        private val featureFlagManager: FeatureFlagStore,
        private val coroutineScope: CoroutineScope,
        ) {

    /**
     * Set only by the Init action and read only when formatting the current billing cycle's dates.
     */
    private var timeZone = ""

    /**
     * Holds the running collection of the membership flow so that a new load can cancel the
     * previous one before starting.
     */
    private var loadJob: Job? = null

    /**
     * Copied from the feature flag on Init and read at the end of buildDetailComponents. It stays
     * false until Init has run.
     */
    private var showCancellationPolicy = false

    /**
     * Suffix added to component ids. buildDetailComponents resets it to 0, and helpers that
     * pre-increment it give each of their rows a new value. Rows that read it without incrementing
     * share the current value and differ only by prefix.
     */
    private var sectionCounter = 0

    init {
        Logger.instance.logConstructor()
        // Runs once per constructed instance, so the screen view is tracked at construction and
        // not on each load.
        eventAnalytics.trackViewed(ViewedScreen.ACCOUNT_MEMBERSHIP_DETAIL_VIEWED)

        timeZone = ""
    }

    /**
     * Adds a 12-high spacer and then one caption label coloured by status: positive for active;
     * negative for expired and the two declined states; primary text for a pending start date;
     * blue for frozen; secondary text for the rest. Neither add increments the counter, so at the
     * start of a build both ids end in 0, for example "MembershipDetailSpacer0" and "Active0".
     */
    private fun addStatusRow(membership: Membership, components: MutableList<Component2>) {
        Logger.instance.logEnter()

        // Added before the status check, so a status that falls through to the else branch still
        // gets the spacer but no label.
        components.add(Padding("MembershipDetailSpacer" + sectionCounter, 12))

        when(membership.status) {
            MembershipStatus.ACTIVE -> {
                components.add(
                        InstructorItem(
                                id = "Active" + sectionCounter,
                                content = "${resources.getString(R.string.membership_active)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.positive),
                                textStyle = R.style.Caption
                        )
                )
            }
            MembershipStatus.EXPIRED -> {
                components.add(
                        InstructorItem(
                                id = "Expired" + sectionCounter,
                                content = "${resources.getString(R.string.membership_expired)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.negative),
                                textStyle = R.style.Caption
                        )
                )
            }
            MembershipStatus.PAYMENT_DECLINED -> {
                components.add(
                        InstructorItem(
                                id = "PaymentDeclined" + sectionCounter,
                                content = "${resources.getString(R.string.membership_payment_declined)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.negative),
                                textStyle = R.style.Caption
                        )
                )
            }
            MembershipStatus.PENALTY_DECLINED -> {
                components.add(
                        InstructorItem(
                                id = "PenaltyDeclined" + sectionCounter,
                                content = "${resources.getString(R.string.membership_penalty_declined)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.negative),
                                textStyle = R.style.Caption
                        )
                )
            }
            MembershipStatus.PENDING_DATE -> {
                components.add(
                        InstructorItem(
                                id = "PendingStartDate" + sectionCounter,
                                content = "${resources.getString(R.string.membership_pending_start_date)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.text_primary),
                                textStyle = R.style.Caption
                        )
                )
            }
            MembershipStatus.PENDING_ACTIVATION -> {
                components.add(
                        InstructorItem(
                                id = "PendingActivation" + sectionCounter,
                                content = "${resources.getString(R.string.membership_pending_activation)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.text_secondary),
                                textStyle = R.style.Caption
                        )
                )
            }
            MembershipStatus.FROZEN -> {
                components.add(
                        InstructorItem(
                                id = "Frozen" + sectionCounter,
                                content = "${resources.getString(R.string.membership_frozen)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.blue_600),
                                textStyle = R.style.Caption
                        )
                )
            }
            MembershipStatus.CANCELED -> {
                components.add(
                        InstructorItem(
                                id = "Cancelled" + sectionCounter,
                                content = "${resources.getString(R.string.membership_cancelled)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.text_secondary),
                                textStyle = R.style.Caption
                        )
                )
            }
            MembershipStatus.TERMINATED -> {
                components.add(
                        InstructorItem(
                                id = "Terminated" + sectionCounter,
                                content = "${resources.getString(R.string.membership_terminated)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.text_secondary),
                                textStyle = R.style.Caption
                        )
                )
            }
            MembershipStatus.OTHER -> {
                // An OTHER status is logged as a warning but still gets a label, so the screen is
                // not left without a status.
                Logger.instance.logWarningLazy(
                    { "MembershipStatus OTHER should no longer happen!" })
                components.add(
                        InstructorItem(
                                id = "Other" + sectionCounter,
                                content = "${resources.getString(R.string.membership_other)}",
                                horizontalPadding = 16,
                                textColorId = BackgroundColorId.ResourceColor(R.color.text_secondary),
                                textStyle = R.style.Caption
                        )
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Creates the [Component2] that specifies the range of the current Billing Cycle.
     * We assume that billingCycles(0) is always the most current billing cycle.
     *
     * @param membership The current [Membership]
     * @param components Incoming list of [Component2] to add to
     */
    private fun addCurrentCycleRow(membership: Membership, components: MutableList<Component2>) {
        Logger.instance.logEnter()

        var currentCycleDetail: String?= null

        // Only the first billing cycle is read. A null list, an empty list or a null start time
        // yields a null start date, and then the whole row is skipped.
        val apiCreatedAt = membership.billingCycles?.firstOrNull()?.startDateTime
        // Uses the time zone stored by Init.
        val currentCycleStartDate = apiCreatedAt?.formatInTimeZone(timeZone)

        if(currentCycleStartDate == null) {
            // do nothing
        } else {
            val currentCycleEndAt = membership.billingCycles?.firstOrNull()?.endDateTime
            val currentCycleEndDate = currentCycleEndAt?.formatInTimeZone(timeZone)

            // The check is on the raw end time, so a cycle with no end shows the
            // renews-indefinitely text in place of an end date.
            val cycleEnd = if(currentCycleEndAt == null) {
                resources.getString(R.string.membership_renews_indefinitely)
            } else {
                currentCycleEndDate
            }

            // The text is the current-cycle label, a colon, the start date, " - " and the end
            // text, all on one line.
            currentCycleDetail = "${resources.getString(R.string.membership_current_cycle)}: " +
                    "$currentCycleStartDate - $cycleEnd"

            // Pre-incremented. In a build that has passed one spacer block the counter is 3, so
            // this id becomes "CurrentCycle4".
            val id = "CurrentCycle" + ++sectionCounter
            components.add(
                    InstructorItem(
                            id = id,
                            content = currentCycleDetail,
                            horizontalPadding = 16,
                            textStyle = R.style.Body2
                    )
            )
        }
    }

    /**
     * Adds a spacer, a divider and a second spacer, and pre-increments the counter once for each.
     * Starting from 0 the ids are "MembershipDetailSpacer1", "Class Divider: 2" and
     * "MembershipDetailSpacer3", which leaves the counter at 3.
     */
    private fun addSpacer(
        components: MutableList<Component2>,
        topSpace: Int,
        bottomTopSpace: Int
    ) {
        Logger.instance.logEnter()

        components.add(
                Padding(
                        "MembershipDetailSpacer" + ++sectionCounter,
                        topSpace
                )
        )

        // A one-high grey line inset 16 on each side, placed between the two spacers.
        components.add(
                Divider(
                        "Class Divider: ${++sectionCounter}",
                        height = 1,
                        startMargin = 16,
                        endMargin = 16,
                        backgroundColorId = BackgroundColorId.ResourceColor(R.color.divider_gray)
                )
        )

        // The bottom spacer's height comes from the third parameter.
        components.add(
                Padding(
                        "MembershipDetailSpacer" + ++sectionCounter,
                        bottomTopSpace
                )
        )
    }

    private fun addExpiredRow(membership: Membership, components: MutableList<Component2>) {
        Logger.instance.logEnter()

        var expiredValue: String? = null

        // An end date takes precedence and shows as the expired label plus the medium date.
        if (membership.endDate != null) {
            val expiresAt = membership.endDate!!.formatMediumDate()
            expiredValue = "${resources.getString(R.string.membership_is_expired)}: $expiresAt"

        } else if (membership.startDate != null) {
            // With no end date but a start date, the no-end text is shown. With neither date the
            // row is omitted.
            expiredValue = resources.getString(R.string.membership_noend)
        }

        if (expiredValue != null) {
            val id = "Expired" + ++sectionCounter
            components.add(
                    InstructorItem(
                            id = id,
                            content = expiredValue,
                            horizontalPadding = 16,
                            textStyle = R.style.Body2
                    )
            )
        }
    }

    private fun addExpiresRow(membership: Membership, components: MutableList<Component2>) {
        Logger.instance.logEnter()

        // No end date means no row. The date is passed as an argument to the expires format string
        // instead of being concatenated.
        if (membership.endDate != null) {
            val expiresAt = membership.endDate!!.formatMediumDate()

            val value = resources.getString(R.string.expires, expiresAt)
            val id = "Expires" + ++sectionCounter
            components.add(
                    InstructorItem(
                            id = id,
                            content = value,
                            horizontalPadding = 16,
                            textStyle = R.style.Body2
                    )
            )
        }
    }

    private fun addNextPaymentRow(membership: Membership, components: MutableList<Component2>) {
        Logger.instance.logEnter()

        val renewalRate = membership.renewalRate
        val renewalCurrency = membership.renewalCurrency

        // Both the base rate and the currency must be present, even when the tax-inclusive rate is
        // the one displayed. If either is missing, nothing is added.
        if(renewalRate != null && renewalCurrency != null) {

            // A null shouldDisplayPriceIncludeTax is treated as false. If tax-inclusive display is
            // on but renewalRateInclTax is null, the plain number 0 is passed to the format string
            // instead of a formatted currency value.
            val formattedRate: Any = if (membership.shouldDisplayPriceIncludeTax == true) {
                membership.renewalRateInclTax?.let { formatCurrency(it.toDouble(), renewalCurrency) } ?: 0
            } else {
                formatCurrency(renewalRate.toDouble(), renewalCurrency)
            }

            // formattedRate is the argument to the next-payment format string. The result is the
            // whole row text when there is no charge date.
            var detail = "${resources.getString(R.string.next_payment_colon, formattedRate)}"

            // When a charge date exists, the "on" word and the medium date are appended after a
            // space. The result reads as the next-payment text, "on" and the date.
            if (membership.nextChargeDate != null) {
                val chargeDate = membership.nextChargeDate!!.formatMediumDate()

                detail = "$detail ${resources.getString(R.string.membership_on)} $chargeDate"
            }

            val id = "NextPayment" + ++sectionCounter
            components.add(
                    InstructorItem(
                            id = id,
                            content = detail,
                            horizontalPadding = 16,
                            textStyle = R.style.Body2
                    )
            )
        }
    }

    private fun addStartedRow(membership: Membership, components: MutableList<Component2>) {
        Logger.instance.logEnter()

        // No start date means no row.
        if (membership.startDate != null) {
            val startDate = membership.startDate!!.formatMediumDate()

            val rowDetail = "${resources.getString(R.string.membership_is_started)}: $startDate"

            val id = "Started" + ++sectionCounter
            components.add(
                    InstructorItem(
                            id = id,
                            content = rowDetail,
                            horizontalPadding = 16,
                            textStyle = R.style.Body2
                    )
            )
        }
    }

    private fun addPurchasedRow(membership: Membership, components: MutableList<Component2>) {
        Logger.instance.logEnter()

        // Used only for pending-activation memberships. It is skipped when there is no purchase
        // date.
        if(membership.purchaseDate != null) {
            val purchaseDate = membership.purchaseDate!!.formatMediumDate()
            val rowDetail = "${resources.getString(R.string.purchased)}: $purchaseDate"
            val id = "Purchased" + ++sectionCounter
            components.add(
                    InstructorItem(
                            id = id,
                            content = rowDetail,
                            horizontalPadding = 16,
                            textStyle = R.style.Body2
                    )
            )
        }
    }

    /**
     * Added with no checks. Callers decide when renewal is indefinite.
     */
    private fun addRenewsIndefinitelyRow(components: MutableList<Component2>) {
        Logger.instance.logEnter()

        val detail = resources.getString(R.string.membership_renews_indefinitely)

        val id = "RenewsIndefinitely" + ++sectionCounter
        components.add(
                InstructorItem(
                        id = id,
                        content = detail,
                        horizontalPadding = 16,
                        textStyle = R.style.Body2
                )
        )
    }

    private fun addTerminatedRow(membership: Membership, components: MutableList<Component2>) {
        Logger.instance.logEnter()

        // Used for both canceled and terminated memberships. The date shown is the end date, and
        // without one the row is omitted.
        if(membership.endDate != null) {
            val terminatedDate = membership.endDate!!.formatMediumDate()
            val newValue = "${resources.getString(R.string.membership_is_terminated)}: $terminatedDate"
            val id = "Terminated" + ++sectionCounter
            components.add(
                    InstructorItem(
                            id = id,
                            content = newValue,
                            horizontalPadding = 16,
                            textStyle = R.style.Body2
                    )
            )
        }
    }

    private fun addPaymentsRemainingRow(
        membership: Membership,
        components: MutableList<Component2>
    ) {
        Logger.instance.logEnter()

        // A positive remaining count is shown as a number, for example "Payments remaining: 3".
        if( membership.remainingRenewalCount != null &&
                membership.remainingRenewalCount!! > 0) {
            val detail = "${resources.getString(R.string.membership_payments_remaining)}: " +
                    "${membership.remainingRenewalCount}"

            val id = "PaymentsRemaining" + ++sectionCounter
            components.add(
                    InstructorItem(
                            id = id,
                            content = detail,
                            horizontalPadding = 16,
                            textStyle = R.style.Body2
                    )
            )
        } else {
            // A total renewal count with no remaining count shows the renews-indefinitely text
            // under a PaymentsRemaining id.
            if(membership.renewalCount != null &&
            membership.remainingRenewalCount == null) {
                // Membership renews indefinitely.
                val id = "PaymentsRemaining" + ++sectionCounter
                components.add(
                        InstructorItem(
                                id = id,
                                content = resources.getString(R.string.membership_renews_indefinitely),
                                horizontalPadding = 16,
                                textStyle = R.style.Body2
                        )
                )
            }
        }
    }

    // Indefinite renewal: no remaining renewal count, no end date and a known renewal rate.
    private fun isIndefiniteRenewal(membership: Membership): Boolean {
        Logger.instance.logEnter()
        // All three conditions must hold. A membership with an end date is never treated as
        // indefinite, even when its remaining count is null.
        return membership.remainingRenewalCount == null &&
                membership.endDate == null &&
                membership.renewalRate != null
    }

    private fun hasPaymentsRemaining(membership: Membership): Boolean {
        Logger.instance.logEnter()
        // False for a null, zero or negative remaining count.
        return membership.remainingRenewalCount != null &&
                membership.remainingRenewalCount!! > 0
    }

    private fun addPaymentRows(membership: Membership, components: MutableList<Component2>) {
        // Picks at most two payment rows. With remaining 0 it adds nothing. When renewal is
        // indefinite it adds the next payment and the renews-indefinitely rows. With remaining 3
        // it adds the next payment and "3 remaining" rows. Any other case, such as a null
        // remaining count with an end date, adds nothing.
        Logger.instance.logEnter()

        // A remaining renewal count of zero means there is no next payment.
        if( membership.remainingRenewalCount != null &&
                membership.remainingRenewalCount!! == 0) {
            Logger.instance.logLazy(
                { "Don't show Payments Remaining. This membership has no Next Payment." })
        } else {
            // addNextPaymentRow can still add nothing when the currency is null, which leaves only
            // the renews-indefinitely row.
            if(isIndefiniteRenewal(membership)) {
                addNextPaymentRow(membership, components)
                addRenewsIndefinitelyRow(components)
            } else {
                if(hasPaymentsRemaining(membership)) {
                    addNextPaymentRow(membership, components)
                    addPaymentsRemainingRow(membership, components)
                }
            }
        }
    }

    private fun addCommonRows(
        membership: Membership,
        components: MutableList<Component2>,
        addCurrentCycleRow: Boolean
    ) {
        // Rows come in a fixed order: the optional current cycle, then payment rows, start date
        // and end date.
        Logger.instance.logEnter()

        if(addCurrentCycleRow) {
            addCurrentCycleRow(membership, components)
        }

        addPaymentRows(membership, components)
        addStartedRow(membership, components)
        addExpiresRow(membership, components)
    }

    private fun addPendingActivationRows(
        membership: Membership,
        components: MutableList<Component2>
    ) {
        // Pending activation shows the purchase date and payment rows, with no cycle, start or
        // expiry rows.
        Logger.instance.logEnter()

        addPurchasedRow(membership, components)
        addPaymentRows(membership, components)
    }

    private fun addStatusSpecificRows(
        membership: Membership,
        components: MutableList<Component2>
    ) {
        Logger.instance.logEnter()

        // Chooses the rows shown under the Payments header. Expired shows start and expired rows.
        // Canceled and terminated show start and terminated rows. Pending activation has its own
        // pair. OTHER uses the common rows without the cycle. All other listed statuses use the
        // common rows with the cycle. Statuses that match no branch add nothing below the header.
        when(membership.status) {
            MembershipStatus.ACTIVE -> {
                addCommonRows(membership, components, addCurrentCycleRow = true)
            }
            MembershipStatus.EXPIRED -> {
                addStartedRow(membership, components)
                addExpiredRow(membership, components)
            }
            MembershipStatus.PAYMENT_DECLINED -> {
                addCommonRows(membership, components, addCurrentCycleRow = true)
            }
            MembershipStatus.PENALTY_DECLINED -> {
                addCommonRows(membership, components, addCurrentCycleRow = true)
            }
            MembershipStatus.PENDING_DATE -> {
                addCommonRows(membership, components, addCurrentCycleRow = true)
            }
            MembershipStatus.PENDING_ACTIVATION -> {
                addPendingActivationRows(membership, components)
            }
            MembershipStatus.FROZEN -> {
                addCommonRows(membership, components, addCurrentCycleRow = true)
            }
            MembershipStatus.CANCELED -> {
                addStartedRow(membership, components)
                addTerminatedRow(membership, components)
            }
            MembershipStatus.TERMINATED -> {
                addStartedRow(membership, components)
                addTerminatedRow(membership, components)
            }
            MembershipStatus.OTHER -> {
                Logger.instance.logWarningLazy(
                    { "MembershipStatus OTHER should no longer happen!" })
                addCommonRows(membership, components, addCurrentCycleRow = false)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Reads the flag from the store on every call. Init stores the result in
     * showCancellationPolicy, which is what the build uses.
     */
    fun checkCancellationPolicyFlag(): Boolean {
        Logger.instance.logEnter()
        val cancellationPolicy: Boolean = featureFlagManager.getMembershipCancellationPolicyValue()

        Logger.instance.logLazy { "FeatureFlag: cancellationPolicy=$cancellationPolicy" }

        return cancellationPolicy
    }

    /**
     * Public and also called for every successful load. It returns a new list each time. The
     * counter reset makes rebuilding the same membership produce the same ids.
     */
    fun buildDetailComponents(membership: Membership): MutableList<Component2> {
        Logger.instance.logEnter()

        // Must run before any row is added. Without it, ids would keep growing across loads.
        sectionCounter = 0

        val components = mutableListOf<Component2>()

        addStatusRow(membership, components)

        // A null name gives an empty header row instead of no row.
        val name = membership.name ?: ""
        // Uses the counter without incrementing, so this id is "MembershipName0", which matches
        // the status row's suffix.
        components.add(
                InstructorItem(
                        id = "MembershipName" + sectionCounter,
                        content = name,
                        horizontalPadding = 16,
                        textStyle = R.style.Header4
                )
        )

        addSpacer(components, 16, 16)

        // The freeze section needs a frozen status and both freeze dates. With either date
        // missing, the section is skipped entirely.
        if(membership.status == MembershipStatus.FROZEN &&
            membership.freezeStartDate != null &&
            membership.freezeEndDate != null) {
            val start = membership.freezeStartDate!!.formatMediumDate()
            val end = membership.freezeEndDate!!.formatMediumDate()
            val dateRangeDetail = "$start - $end"

            // The frozen-dates string is filled with an empty argument, which makes it a header.
            // The date range goes in its own row below.
            val datesHeader = resources.getString(R.string.membership_frozen_dates, "")
            components.add(
                    InstructorItem(
                            id = "FrozenDatesLabel" + sectionCounter,
                            content = datesHeader,
                            horizontalPadding = 16,
                            textStyle = R.style.Subtitle1
                    )
            )
            // The label, the 4-high spacer and the date row all share one counter value and differ
            // only by prefix.
            components.add(
                    Padding(
                            "MembershipDetailSpacer" + sectionCounter,
                            4
                    )
            )
            components.add(
                    InstructorItem(
                            id = "FrozenDates" + sectionCounter,
                            content = dateRangeDetail,
                            horizontalPadding = 16,
                            textStyle = R.style.Body2
                    )
            )

            addSpacer(components, 16, 16)
        }

        // Canceled and terminated memberships skip both usage sections.
        if(membership.status != MembershipStatus.TERMINATED &&
                membership.status != MembershipStatus.CANCELED) {

            // An empty usage text skips the header, the text and the trailing divider block.
            val usageDetail = membershipDisplayUtil.customerUsageText(membership)

            if (usageDetail.isNotEmpty()) {
                val usageState = resources.getString(R.string.usages)

                // Pre-incremented twice, so the header and the text get different suffixes under
                // the same prefix.
                components.add(
                        InstructorItem(
                                id = "TerminatedOrCanceled" + ++sectionCounter,
                                content = usageState,
                                horizontalPadding = 16,
                                textStyle = R.style.Subtitle1
                        )
                )

                components.add(
                        Padding(
                                "MembershipDetailSpacer" + sectionCounter,
                                4
                        )
                )

                components.add(
                        InstructorItem(
                                id = "TerminatedOrCanceled" + ++sectionCounter,
                                content = usageDetail,
                                horizontalPadding = 16,
                                textStyle = R.style.Body2
                        )
                )

                addSpacer(components, 16, 16)
            }

            // Checked separately from customer usage, so either section can appear without the
            // other.
            val guestUsages = membershipDisplayUtil.guestUsageText(membership)

            if (guestUsages.isNotEmpty()) {
                // These three rows reuse the current counter without incrementing and are told
                // apart by prefix.
                components.add(
                        InstructorItem(
                                id = "GuestUsages" + sectionCounter,
                                content = resources.getString(R.string.guest_usages),
                                horizontalPadding = 16,
                                textStyle = R.style.Subtitle1
                        )
                )

                components.add(
                        Padding(
                                "MembershipDetailSpacer" + sectionCounter,
                                4
                        )
                )

                components.add(
                        InstructorItem(
                                id = "GuestUsageState" + sectionCounter,
                                content = guestUsages,
                                horizontalPadding = 16,
                                textStyle = R.style.Body2
                        )
                )

                addSpacer(components, 16, 16)
            }
        }

        // The Payments header is always added, even for statuses whose specific rows add nothing.
        val paymentText = resources.getString(R.string.payments)

        components.add(
                InstructorItem(
                        id = "Payments" + sectionCounter,
                        content = paymentText,
                        horizontalPadding = 16,
                        textStyle = R.style.Subtitle1
                )
        )

        // The status-specific rows must follow the header because the list order is the display
        // order.
        addStatusSpecificRows(membership, components)

        Logger.instance.logLazy { "the FeatureFlag for showMembershipCancellationPolicy is $showCancellationPolicy" }

        // Appended last, after all payment rows. It depends on the value stored at Init, not on a
        // fresh flag read.
        if(showCancellationPolicy == true) {
            val id = "MembershipCancellationPolicy" + ++sectionCounter
            components.add(
                    MembershipCancellationPolicyComponent(
                            id = id,
                            verticalPadding = 28,
                            horizontalPaddingEnd = 16,
                            textStyle = R.style.Body2
                    )
            )
        }

        Logger.instance.logLazy { "components=$components" }
        return components
    }

    private fun loadMembershipDetails(id: String) {
        Logger.instance.logEnter { "id=${id}" }

        // Cancelling first means results from an earlier id stop reaching the callback once a new
        // load starts.
        loadJob?.cancel() // Cancel current job if a request is in progress.

        // Each emitted ApiState is mapped to one or two callback results. Because onEach comes
        // before flowOn, the mapping and callback calls run on the IO dispatcher. launchIn starts
        // collection in the injected scope and returns the job stored here.
        loadJob = accountRepository.fetchMembership(id)
                .onEach { result ->
                    Logger.instance.logLazy { "onEach: membershipRetrievalFlowCollection membership=$result" }
                    when(result) {
                        is ApiState.Loading -> {
                            Logger.instance.logLazy({ "ApiState.Loading" })
                            // A loading state is reported as Dismissed. It does not produce a
                            // separate loading result.
                            stateCallback.onLoadResult(LoadResult.Dismissed)
                        }
                        is ApiState.Success -> {
                            Logger.instance.logLazy({ "ApiState.Success" })
                            // Every success rebuilds the full list, so a second success from the
                            // same flow replaces the previous rows.
                            val components = buildDetailComponents(result.model)
                            stateCallback.onLoadResult(LoadResult.Success(components))
                        }
                        is ApiState.Error -> {
                            Logger.instance.logLazy({ "ApiState.Error" })
                            val errorMessage = ErrorStrings.getExceptionMessage(result.throwable)
                            // The message is sent first and Idle right after. Swapping them would
                            // leave the listener in the message state.
                            stateCallback.onLoadResult(LoadResult.Message(errorMessage))
                            stateCallback.onLoadResult(LoadResult.Idle)
                        }
                    }
                }
                .flowOn(dispatcher.getIoDispatcher())
                .launchIn(coroutineScope)
    }

    fun onAction(action: SessionEvent) {
        Logger.instance.logEnter()

        when(action) {
            is SessionEvent.Init -> {
                // Must come before LoadMembership so that the billing-cycle dates use this time
                // zone.
                timeZone = action.timeZone
                Logger.instance.logLazy { "MembershipDetailAction.INIT, timeZone=${timeZone}"}

                // Empty is emitted before the flag is read, so the listener sees the empty state
                // even when the flag store is slow.
                stateCallback.onLoadResult(LoadResult.Empty)

                showCancellationPolicy = checkCancellationPolicyFlag()
            }

            is SessionEvent.LoadMembership -> {
                Logger.instance.logLazy { "MembershipDetailState.LOAD_MEMBERSHIP"}
                // Each LoadMembership action cancels any load in progress and starts a new one for
                // the given id.
                loadMembershipDetails(action.id)
            }
        }
    }
}
