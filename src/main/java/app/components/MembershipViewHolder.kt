/*
 * Binds an AccountMembershipComponent into the membership row. The name is shown as given, while
 * the status text, description and alert-icon visibility come from MembershipFormatter. Tapping
 * the row records an analytics tap and opens the membership detail screen for that membership's id
 * and time zone. Views are looked up on first use and then reused.
 */
package app.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsTracker
import analytics.UserAction
import app.account.MembershipDetailFragment
import app.display.MembershipFormatter
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder
import java.util.Locale

class MembershipViewHolder(
  view: View,
  private val navigator: Navigator,
  private val membershipDisplayUtil: MembershipFormatter,
  private val eventAnalytics: AnalyticsTracker) : ComponentViewHolder<AccountMembershipComponent>(view) {

  init {
    Logger.logCreate()
  }

  /**
   * Each lookup runs once per holder on first access, so a recycled holder keeps the same view
   * references.
   */
  private val oneMembership: ConstraintLayout by lazy { view.findViewById<ConstraintLayout>(R.id.one_membership) }
  private val alertIcon: ImageView by lazy { view.findViewById<ImageView>(R.id.icon_alert) }
  private val membershipName: TextView by lazy { view.findViewById<TextView>(R.id.label_membership_name) }
  private val membershipStatus: TextView by lazy { view.findViewById<TextView>(R.id.label_membership_status) }
  private val membershipInfo: TextView by lazy { view.findViewById<TextView>(R.id.label_membership_info) }

  override fun bind(previous: AccountMembershipComponent?, current: AccountMembershipComponent) {
    Logger.logProvide()

      membershipName.text = current.membership.name
      // Upper-cased with the device's default locale, so casing follows the user's language rules.
      membershipStatus.text = membershipDisplayUtil.statusLabel(current.membership).uppercase(Locale.getDefault())
      membershipInfo.text = membershipDisplayUtil.describeMembership(current.membership)
      alertIcon.visibility = membershipDisplayUtil.statusVisibility(current.membership)

      // The listener is set again on every bind so it captures the current component, and it
      // replaces the one from the last bind.
      oneMembership.setOnClickListener { view ->
        Logger.logDebug { "CLICK: one_membership selected" }
        eventAnalytics.userTapped(UserAction.MEMBERSHIPS_AND_CREDITS_SELECT_MEMBERSHIP_TAPPED)
        navigator.navigateToScreen(MembershipDetailFragment.newInstance(membershipKey = current.membership.id, timeZone = current.timeZone))
      }
  }

}
