package app.account

import app.signup.state.ValidationError
import app.tracing.Logger

/**
 * [DeleteAccountAction] is the action handled by [DeleteAccountActionHandler]:
 * * [Cancelled] -- the deletion was cancelled
 * * [Confirmed] -- the deletion was confirmed
 * * [Delete] -- deletes the account with the given password
 * * [Idle] -- the default idle action
 * * [Invalid] -- the input has validation errors
 * * [Loading] -- loading has begun
 * * [Message] -- a message to show
 * * [Success] -- the account was deleted
 */
sealed class DeleteAccountAction {
    /**
     * Idle, Confirmed, Cancelled, Loading and Success carry no data and are singletons.
     */
    object Idle : DeleteAccountAction() { init { Logger.logCreate() } }
    /**
     * Holds the raw password as entered; being a data class, its toString includes it.
     */
    data class Delete(val password: String) : DeleteAccountAction() { init { Logger.logCreate() } }
    object Confirmed : DeleteAccountAction() { init { Logger.logCreate() } }
    object Cancelled : DeleteAccountAction() { init { Logger.logCreate() } }

    /**
     * Errors are a set, so each kind appears at most once.
     */
    data class Invalid(val validationErrors: Set<ValidationError>) :
        DeleteAccountAction() { init { Logger.logCreate() } }
    object Loading : DeleteAccountAction() { init { Logger.logCreate() } }
    object Success : DeleteAccountAction() { init { Logger.logCreate() } }
    /**
     * Free text shown to the user.
     */
    data class Message(val message: String) : DeleteAccountAction() { init { Logger.logCreate() } }

    init { Logger.logCreate() }
}
