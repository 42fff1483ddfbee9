package refresh

/**
 * Update frequency; [periodInMs] is the period in milliseconds, 0 for NEVER.
 */
enum class RefreshRate(internal val periodInMs: Long) {
    /**
     * Periods rise from FREQUENT to RARE; NEVER uses 0 rather than a period.
     */
    FREQUENT(100L),
    AVERAGE(500L),
    RARE(1000L),
    NEVER(0L)
}
