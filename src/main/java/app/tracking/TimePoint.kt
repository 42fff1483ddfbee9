/*
 * Holds a wall-clock time in epoch milliseconds and a monotonic System.nanoTime reading. Two
 * points are equal only if both fields match.
 */
package app.tracking

/**
 * The two defaults are read one after the other, so they describe nearly the same instant, not
 * exactly the same one.
 */
class TimePoint(
        val timestamp: Long = System.currentTimeMillis(),
        val nanoTime: Long = System.nanoTime()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimePoint

        if (timestamp != other.timestamp) return false
        if (nanoTime != other.nanoTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + nanoTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "Time(timestamp=$timestamp, nanoTime=$nanoTime)"
    }
}
