package app.checkin.action

/**
 * Callback for check in actions
 */
interface CheckInActionListener {
    /**
     * Receives every action in the flow; implementations handle each sealed subtype.
     */
    fun onAction(action: CheckInAction)
}
