/*
 * Models the states an account screen can be in: plain objects such as Idle, Loading and
 * Dismissed, and data classes carrying validation errors, an account, a country, a message text or
 * a component list. Creating any state logs twice, first from the base init and then from the
 * subclass init.
 */
package app.account

import app.adapter.Component2
import app.signup.state.ValidationError
import app.tracing.Logger
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country

/**
 * Because the class is sealed, a when over AccountState can be exhaustive without an else branch.
 */
sealed class AccountState {

    init {
        Logger.instance.logCreate()
    }

    object Idle : AccountState() {
        init {
            Logger.instance.logCreate()
        }
    }

    object Loading : AccountState() {
        init {
            Logger.instance.logCreate()
        }
    }

    /**
     * Errors are held as a Set, so duplicate ValidationError values collapse into one entry.
     */
    data class Invalid(val validationErrors: Set<ValidationError>) : AccountState() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class Success(val account: Account) : AccountState() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class CountrySuccess(val country: Country) : AccountState() {
        init {
            Logger.instance.logCreate()
        }
    }

    object Dismissed : AccountState() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class Message(val message: String) : AccountState() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class ComponentsUpdated(val components: List<Component2>) : AccountState() {
        init {
            Logger.instance.logCreate()
        }
    }

    object Initial : AccountState() {
        init {
            Logger.instance.logCreate()
        }
    }

}
