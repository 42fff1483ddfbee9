package analytics

/**
 * One property sent along with an analytics event.
 */
data class AnalyticsData(val key: String, val value: String)
