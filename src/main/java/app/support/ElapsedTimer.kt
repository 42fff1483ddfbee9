/*
 * Times named check-in steps; stop gives the elapsed time, possibly null.
 */
package app.support

import kotlin.time.Duration

interface ElapsedTimer {
    enum class CheckInStep {
        Loading,
        Checkout,
        LinkSignup
    }

    fun start(key: CheckInStep)
    fun stop(key: CheckInStep): Duration?
}
