/*
 * Single entry point that receives each CheckInState value to act on.
 */
package schedule

interface CheckInStateHandler {
    fun handle(state: CheckInState)
}
