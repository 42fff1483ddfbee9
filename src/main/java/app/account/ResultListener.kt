/*
 * Listener contract through which an AccountResult is delivered to onAccountResult.
 */
package app.account

interface ResultListener {
    fun onAccountResult(result: AccountResult)
}
