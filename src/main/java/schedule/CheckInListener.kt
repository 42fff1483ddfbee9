package schedule

/**
 * Receives the CheckInEvent to act on it for check-in.
 */
interface CheckInListener {
    fun accept(fragment: CheckInEvent)
}
