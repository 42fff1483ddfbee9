/*
 * A single-method listener that delivers ScreenUpdate2 events to its receiver.
 */
package app.account

interface ResultCallback {
    fun onEvent(update: ScreenUpdate2)
}
