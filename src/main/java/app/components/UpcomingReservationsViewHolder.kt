/*
 * Binds the upcoming-reservations header, which shows a formatted count and, once there are three
 * or more reservations, a "View All" link with a chevron. The link logs a user-action analytics
 * event and then pushes the upcoming reservations list screen onto the navigator. Because a
 * recycled holder may have shown a count of three or more before, the branch for fewer
 * reservations clears the link text, the drawable and the click listener, so no stale link stays
 * tappable. The views and Resources are looked up lazily once and reused across binds.
 */
package app.components

import android.content.res.Resources
import android.view.View
import android.widget.TextView

import analytics.AnalyticsTracker
import analytics.UserAction
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import schedule.UpcomingReservationsListFragment

class UpcomingReservationsViewHolder(
    private val view: View,
    private val navigator: Navigator,
    private val eventAnalytics: AnalyticsTracker
) : ComponentViewHolder<UpcomingReservationsComponent>(view) {

    init {
        Logger.logInit()
    }

    private val upcomingReservationsLabel: TextView by lazy {
        view.findViewById<TextView>(R.id.text_upcoming_reservations)
    }

    private val viewAllLabel: TextView by lazy {
        view.findViewById<TextView>(R.id.text_view_all)
    }

    private val resources: Resources by lazy {
        view.resources
    }

    private fun onViewAllClicked() {
        Logger.logMessage { "CLICK: viewAllLabel" }
        // The analytics event is recorded before navigation, so the tap is tracked even though the
        // screen changes.
        eventAnalytics.userTapped(UserAction.HOME_VIEW_ALL_TAPPED)
        Logger.logMessage { "navigator.push(UpcomingReservationsListFragment())" }
        navigator.push(UpcomingReservationsListFragment())
    }

    override fun bind(
        old: UpcomingReservationsComponent?,
        current: UpcomingReservationsComponent
    ) {
        Logger.logEntry {
            "count=${current.count}"
        }

        // The count is substituted into the upcoming_reservations_count format string.
        upcomingReservationsLabel.text = resources.getString(
            R.string.upcoming_reservations_count,
            current.count
        )

        // Example: a count of 3 shows the link and makes it clickable, while a count of 2 clears
        // it and removes its listener.
        if (current.count >= 3) {
            Logger.logMessage {
                "viewAllLabel 'View All' TEXT"
            }
            viewAllLabel.text = resources.getString(R.string.view_all)
            // The chevron sits in the end position; the other three drawable slots are empty.
            viewAllLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_chevron,0)
            viewAllLabel.setOnClickListener {
                onViewAllClicked()
            }
        } else {
            Logger.logMessage {
                "viewAllLabel EMPTY TEXT"
            }
            // All three properties are reset, because setting only the text would leave a recycled
            // view's chevron and click handler in place.
            viewAllLabel.text = ""
            viewAllLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            viewAllLabel.setOnClickListener(null)
        }
    }

}
