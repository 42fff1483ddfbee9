/*
 * Callback interface that receives a PasswordChangeState through its single onStateChanged method.
 */
package app.account

interface PasswordChangeListener {
    fun onStateChanged(state: PasswordChangeState)
}
