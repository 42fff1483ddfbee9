package kronos

/**
 * A wrapper for various logging methods
 */
interface KronosLogger {
    fun log(message: String)
    /**
     * Records an NTP result alongside the device uptime it was taken at.
     */
    fun logNtpSync(ntpTime: Long, deviceUptime: Long)
    fun logError(message: String, throwable: Throwable)
}
