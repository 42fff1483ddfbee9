/*
 * Contract for receiving a ScreenUpdate through a single onResult call.
 */
package app.account

interface Callback {
    fun onResult(result: ScreenUpdate)
}
