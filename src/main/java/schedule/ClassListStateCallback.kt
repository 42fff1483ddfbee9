/*
 * Receives each class list state built by ClassListStateMachine, once per result it processes.
 */
package schedule

interface ClassListStateCallback {

    fun render(state: ClassListState)

}
