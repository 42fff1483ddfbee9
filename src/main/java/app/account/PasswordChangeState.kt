/*
 * Sealed set of states for a password change, each of which logs its construction.
 */
package app.account

import app.signup.state.ValidationError
import app.tracing.Logger

/**
 * This init runs for every subclass instance, so each construction logs twice: once here and once
 * in the subclass init.
 */
sealed class PasswordChangeState {
    init {
        Logger.logConstruction()
    }

    /**
     * Object states are built once, on first access, so they log once; data class states log every
     * time one is constructed.
     */
    object Idle : PasswordChangeState() {
        init {
            Logger.logConstruction()
        }
    }

    data class ChangePassword(val oldPassword: String, val newPassword: String): PasswordChangeState() {
        init {
            Logger.logConstruction()
        }
    }

    object Saving: PasswordChangeState() {
        init {
            Logger.logConstruction()
        }
    }

    object Saved: PasswordChangeState() {
        init {
            Logger.logConstruction()
        }
    }

    /**
     * The errors are held in a Set, so a duplicate error appears only once.
     */
    data class Invalid(val validationErrors: Set<ValidationError>) : PasswordChangeState() {
        init {
            Logger.logConstruction()
        }
    }

    object Loading : PasswordChangeState() {
        init {
            Logger.logConstruction()
        }
    }

    data class Message(val message: String): PasswordChangeState() {
        init {
            Logger.logConstruction()
        }
    }

    object Dismissed: PasswordChangeState() {
        init {
            Logger.logConstruction()
        }
    }
}
