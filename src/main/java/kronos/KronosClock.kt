/*
 * A time source whose nowMs comes from kronosTime, plus a forced NTP sync and shutdown.
 */
package kronos

interface KronosClock: TimeSource {

    val kronosTime: KronosTime

    override val nowMs: Long
        get() = kronosTime.posixTimeMs

    /**
     * Forces an NTP sync
     */
    fun sync()

    fun shutdown()
}
