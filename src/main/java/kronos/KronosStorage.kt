package kronos

/**
 * An abstraction around how Kronos manages caching of prior ntp sync data
 */
interface KronosStorage {

    /**
     * The cached NTP time
     */
    var cachedNtpMs: Long

    /**
     * The device's uptime at the time the NTP sync was performed
     */
    var cachedDeviceUptimeMs: Long

    /**
     * The cached clock offset
     */
    var cachedOffsetMs: Long

    /**
     * Resets cached sync data so the next read cannot reuse a stale offset.
     */
    fun clear()
}
