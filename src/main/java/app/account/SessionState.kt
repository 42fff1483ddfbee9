/*
 * Closed set of session states; Failure keeps an error text but prints as Error(errorMsg=...).
 */
package app.account

sealed class SessionState {
    object Idle : SessionState()
    object Loading : SessionState()
    object Empty : SessionState()
    data class Failure(val errorMsg: String) : SessionState() {
        override fun toString() = "Error(errorMsg=$errorMsg)"
    }
}
