/*
 * Callback contract through which one CardResult is delivered at a time.
 */
package app.checkout

interface StateListener {

    fun onResult(result: CardResult)
}
