package schedule

/**
 * Receives the ReserveFragment to act on it for check-in.
 */
interface CheckInListener {
    fun accept(fragment: ReserveFragment)
}
