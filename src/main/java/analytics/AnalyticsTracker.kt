package analytics

/**
 * Records what the user taps and views.
 */
interface AnalyticsTracker {
    fun userTapped(action: TrackedEvent, vararg data: AnalyticsData)

    fun trackViewed(screen: ViewedScreen)

    fun trackScreen(screen: TrackedEvent)

    fun track(event: TrackedEvent, vararg data: AnalyticsData)

    fun setTrackingEnabled(enabled: Boolean)
}
