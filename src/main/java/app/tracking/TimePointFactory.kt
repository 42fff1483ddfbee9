/*
 * Estimates the nanoTime for a given epoch time by shifting the current nanoTime by the
 * millisecond offset from now.
 */
package app.tracking

import java.util.concurrent.TimeUnit

fun fromEpochMillis(epochMillis: Long): TimePoint {
    val numericalEpochMillis = epochMillis
    val now = TimePoint()
    // An epoch time 1500 ms ahead of now gives a nanoTime 1,500,000,000 above the current reading.
    val epochMillisDiff = numericalEpochMillis - now.timestamp
    return TimePoint(
        timestamp = numericalEpochMillis,
        nanoTime = now.nanoTime + TimeUnit.MILLISECONDS.toNanos(epochMillisDiff))
}
