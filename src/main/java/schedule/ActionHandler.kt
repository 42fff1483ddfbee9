/*
 * Single-method callback that receives one action of the caller-chosen type Action.
 */
package schedule

fun interface ActionHandler<Action> {
    fun onAction(action: Action)
}
