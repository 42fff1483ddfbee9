package schedule

/**
 * Actions the class list of one day sends to its state machine: the last card was reached, or
 * scrolling started (Loading) or stopped (Idle).
 */
sealed class ClassListAction {
    data class LastClassReached(val currentPage: Int, val maxPage: Int) : ClassListAction()

    object Loading : ClassListAction()

    object Idle : ClassListAction()
}
