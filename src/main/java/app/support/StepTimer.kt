/*
 * A single shared timer that keeps one uptime start stamp per step and turns it into a Duration
 * when that step is stopped.
 */
package app.support

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class StepTimer private constructor() : ElapsedTimer {
    companion object {
        private val instance: StepTimer = StepTimer()

        fun getInstance(): StepTimer = instance
    }

    private val timestamps: MutableMap<ElapsedTimer.CheckInStep, Long> = mutableMapOf()

    override fun start(key: ElapsedTimer.CheckInStep) {
        // If start is called again before stop, the earliest stamp is kept.
        if (!timestamps.containsKey(key)) {
            timestamps[key] = SystemClock.uptimeMillis()
        }
    }

    override fun stop(key: ElapsedTimer.CheckInStep): Duration? {
        // Returns null when the step was never started or was already stopped. For example, a
        // start at 1000 ms and a stop at 1250 ms give 250 ms.
        return timestamps.remove(key)?.let { SystemClock.uptimeMillis() - it }?.toDuration(DurationUnit.MILLISECONDS)
    }
}
