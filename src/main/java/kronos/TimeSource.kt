package kronos

/**
 * A source for current time information.
 */
interface TimeSource {

    /**
     * Returns the current time as a unix timestamp in milliseconds
     */
    val nowMs: Long

    /**
     * Returns the device uptime in milliseconds
     */
    val uptimeMs: Long
}
