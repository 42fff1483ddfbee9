/*
 * Shows either a booking-window notice or a tappable live stream link, chosen by the type of
 * current.liveStreamWindow. The Out branch shows the details text, and the In branch shows the
 * link in the theme's primary color and opens its URL through navigator. Each branch sets the
 * visibility of both views, so a recycled row never shows both.
 */
package app.components

import android.view.View
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.tabs.ThemeStore
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R

class LiveStreamViewHolder(
    private val view: View,
    private val navigator: Navigator,
    private val themePersistence: ThemeStore,
) : ComponentViewHolder<LiveStreamComponent>(view) {
    init {
        Logger.logCreate()
    }
    private val liveStreamLink: TextView by lazy { view.findViewById(R.id.label_live_stream_link) }
    private val liveStreamDetails: TextView by lazy { view.findViewById(R.id.label_live_stream_details) }

    override fun bind(previous: LiveStreamComponent?, current: LiveStreamComponent) {
        Logger.logTrace()
        when (val window = current.liveStreamWindow) {
            is BookingWindow.Out -> {
                Logger.logEvent { "LiveStreamWindow.Out" }
                val bookingWindowMins = window.bookingWindowMins
                // A known minute count is formatted into the message, for example 30 giving the
                // specific booking text. A null count falls back to the generic message.
                val details = if (bookingWindowMins != null) {
                    view.context.getString(
                        R.string.live_stream_booking_window_msg,
                        bookingWindowMins,
                    ) ?: view.context.getString(R.string.live_stream_booking_window_generic_msg)
                } else {
                    view.context.getString(R.string.live_stream_booking_window_generic_msg)
                }
                liveStreamDetails.visibility = View.VISIBLE
                liveStreamLink.visibility = View.GONE
                liveStreamDetails.text = details
            }

            is BookingWindow.In -> {
                Logger.logEvent { "LiveStreamWindow.In" }
                liveStreamDetails.visibility = View.GONE
                liveStreamLink.visibility = View.VISIBLE
                // The color is read from themePersistence on every bind, so a changed primary
                // color shows on the next rebind.
                liveStreamLink.setTextColor(themePersistence.primaryColor)
                liveStreamLink.text = view.context.getString(R.string.link, window.url)
                Logger.logEvent { "setOnClickListener { navigator.openInBrowser(${window.url}) }" }
                // The listener is set only in this branch. In the Out case the link is GONE, so it
                // cannot be tapped.
                liveStreamLink.setOnClickListener {
                    navigator.openScreen(window.url)
                }
            }
        }
    }
}
