package app.account

/**
 * Actions the classes completed screen sends to ClassesCompletedStateMachine.onAction.
 */
sealed class ClassesCompletedAction {
    object Retrieve : ClassesCompletedAction()

    object Share : ClassesCompletedAction()
}
