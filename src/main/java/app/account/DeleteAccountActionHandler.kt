/*
 * Single-method contract for consuming each DeleteAccountAction.
 */
package app.account

/**
 * Handles [DeleteAccountAction]s.
 */
interface DeleteAccountActionHandler {
    fun handleDeleteAccountAction(deleteAccountAction: DeleteAccountAction)
}
