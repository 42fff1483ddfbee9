/*
 * A single-method callback that receives each state value passed to accept.
 */
package app.ui

interface StateConsumer<State> {
    fun accept(state: State)
}
