/*
 * Receives each state the class-list state machine emits, in emission order.
 */
package app.reserve.instructor

interface InstructorAllClassesStateCallback {
    fun onStateChanged(state: InstructorAllClassesState)
}
