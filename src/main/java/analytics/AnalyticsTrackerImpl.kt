package analytics

import app.core.MixpanelTracker
import com.caldano.gritty.GrittyApplication
import org.json.JSONObject

/**
 * Sends every tap and view to Mixpanel through the application's [MixpanelTracker], with the
 * [AnalyticsData] as event properties.
 */
class AnalyticsTrackerImpl : AnalyticsTracker {
    // Read at each call, as the application gets its tracker injected after this may be made.
    private val mixpanelTracker: MixpanelTracker
        get() = GrittyApplication.instance.mixpanelWrapper

    override fun userTapped(action: TrackedEvent, vararg data: AnalyticsData) = track(action, *data)

    override fun trackViewed(screen: ViewedScreen) = track(screen)

    override fun trackScreen(screen: TrackedEvent) = track(screen)

    override fun track(event: TrackedEvent, vararg data: AnalyticsData) {
        val properties = JSONObject()
        for (item in data) {
            properties.put(item.key, item.value)
        }
        mixpanelTracker.track(event, properties)
    }

    override fun setTrackingEnabled(enabled: Boolean) = MixpanelTracker.setTrackingEnabled(enabled)
}
