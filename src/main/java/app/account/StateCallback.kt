/*
 * Callback through which AllPurchasesStateMachine pushes each ComponentsState it produces.
 */
package app.account

interface StateCallback {
  fun onStateChanged(state: ComponentsState)
}
