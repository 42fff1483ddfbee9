/*
 * Binds a MembershipCancellationPolicyComponent to one TextView: padding scaled by screen density,
 * text size, text and background colors, and a click listener. Tapping the text logs the click and
 * opens an alert dialog with the policy title and details. Pressing the dialog's positive button
 * logs again and reports ACCOUNT_MEMBERSHIP_CANCELLATION_POLICY_TAPPED to analytics. The TextView
 * is looked up on first use and kept for later binds.
 */
package app.components

import app.adapter.ComponentViewHolder
import analytics.AnalyticsTracker
import analytics.UserAction
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.caldano.homelifestyleclub.R
import app.tracing.Logger
import app.ui.DisplayHelper
import app.ui.applyBackgroundColor
import app.ui.applyTextColor
import app.ui.setTextSizeCompat

class CancellationPolicyViewHolder(
    private val view: View,
    private val screenMetrics: DisplayHelper,
    private val eventAnalytics: AnalyticsTracker
) : ComponentViewHolder<MembershipCancellationPolicyComponent>(view) {
    /**
     * Resolved only once, on first access, so each bind reuses the same view instead of searching
     * the hierarchy again.
     */
    private val membershipCancellationPolicy: TextView by lazy {
        view.findViewById<TextView>(R.id.membership_cancellation_policy)
    }

    override fun bind(
        previousState: MembershipCancellationPolicyComponent?,
        current: MembershipCancellationPolicyComponent
    ) {
        Logger.logCalled()
        // Component values are multiplied by density and truncated, e.g. 8 at density 2.75 gives
        // 22.0, which becomes 22 pixels.
        val verticalPadding = (current.verticalPadding * screenMetrics.density).toInt()
        // -1 marks an unset bottom padding, which then copies the top padding; any other value is
        // scaled the same way.
        val bottomVerticalPadding = if (current.verticalPaddingBottom != -1) (current.verticalPaddingBottom * screenMetrics.density).toInt() else verticalPadding
        val horizontalPadding = (current.horizontalPadding * screenMetrics.density).toInt()
        // -1 likewise makes the end padding equal to the start padding.
        val endHorizontalPadding = if (current.horizontalPaddingEnd != -1) (current.horizontalPaddingEnd * screenMetrics.density).toInt() else horizontalPadding
        // setPadding takes left, top, right, bottom, so the end value fills the right slot.
        membershipCancellationPolicy.setPadding(horizontalPadding, verticalPadding, endHorizontalPadding, bottomVerticalPadding)

        // text style
        membershipCancellationPolicy.setTextSizeCompat(current.textStyle)

        // colors
        membershipCancellationPolicy.applyTextColor(current.textColorId)
        membershipCancellationPolicy.applyBackgroundColor(current.backgroundColorId)
        // The listener is set again on every bind, replacing the previous one.
        membershipCancellationPolicy.setOnClickListener(::onCancellationPolicyClicked)
    }

    private fun onCancellationPolicyClicked(view: View) {
        Logger.logAction {
            "CLICK: Membership Cancellation Policy"
        }
        showCancellationPolicyDialog()
    }

    private fun showCancellationPolicyDialog() {
        Logger.logCalled()
        // The dialog is built from the TextView's context, so it follows the screen hosting that
        // view.
        AlertDialog.Builder(
            membershipCancellationPolicy.context,
            R.style.AlertDialogStyleBigTitle
        )
            .setTitle(R.string.dialog_membership_cancellation_policy)
            .setMessage(R.string.dialog_membership_cancellation_details)
            .setPositiveButton(R.string.caps_okay, ::onDialogOkayClicked)
            .show()
    }

    /**
     * Analytics is reported only here, when the dialog is confirmed, not when the text is tapped.
     */
    private fun onDialogOkayClicked(dialog: DialogInterface?, which: Int) {
        Logger.logAction {
            "CLICK: OKAY"
        }
        eventAnalytics.userTapped(UserAction.ACCOUNT_MEMBERSHIP_CANCELLATION_POLICY_TAPPED)
    }

    init {
        Logger.logCreated()
    }
}
