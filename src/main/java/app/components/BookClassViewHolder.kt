/*
 * Wires the book-class button on the empty-reservations card. A tap logs a home book-class tap
 * with the analytics tracker, sends a Mixpanel event carrying the user id, and then opens the
 * schedule screen. Nothing from the bound component is read, so bind only installs the listener.
 */
package app.components

import android.view.View
import app.core.MixpanelTracker
import app.settings.UserSettings
import app.tracing.Logger
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.UserAction
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder
import org.json.JSONObject

class BookClassViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: AnalyticsTracker,
    private val userSettings: UserSettings,
    private val mixpanelAPIWrapper: MixpanelTracker
) : ComponentViewHolder<EmptyReservationsComponent>(view) {

    init {
        Logger.instance.logInit()
    }

    /**
     * Resolved on first use and reused across binds.
     */
    private val bookClassButton by lazy { view.findViewById<MarianaButton>(R.id.button_book_class) }

    override fun bind(previousComponent: EmptyReservationsComponent?, current: EmptyReservationsComponent) {
        Logger.instance.logEnter()

        // The listener is set again on each bind. Because it depends on no component data, every
        // bind installs the same behaviour.
        bookClassButton.setOnClickListener {
            onBookClassClicked(it)
        }
    }

    private fun onBookClassClicked(view: View) {
        Logger.instance.logDetail { "CLICK: bookClassButton" }
        eventAnalytics.userTapped(UserAction.HOME_BOOK_CLASS_TAPPED)

        // Event properties hold only the user id from user settings, read at tap time, so they
        // reflect the user signed in when the button is pressed.
        val props = JSONObject()
        props.put("user_id", userSettings.userSettingsUserId)

        mixpanelAPIWrapper.track(AnalyticsEvent.BOOK_CLASS_HOME, props)

        Logger.instance.logDetail { "navigator.navigateTo(ScheduleActivity)" }
        // Navigation comes after both analytics calls, so both events are sent before the schedule
        // screen is requested.
        navigator.navigateTo(ScheduleActivity::class.java)
    }
}
