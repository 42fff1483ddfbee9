/*
 * Models each state of a sign-up flow as one closed set of types, so a `when` over a `SignUpState`
 * value can cover every case. States without data are singleton objects, and states that carry a
 * result, form, URL or errors are data classes. Every state calls Logger.trace when it is built.
 */
package app.signup.state

import app.tracing.Logger
import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.repository.models.Legal
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.TenantConfig

/**
 * Kotlin runs this base init before each subclass init, so building any state calls Logger.trace
 * twice, base first.
 */
sealed class SignUpState {
    init {
        Logger.trace()
    }

    /**
     * An object is built once, on first access, so its trace calls happen only then, not on each
     * later use.
     */
    object Initial : SignUpState() {
        init {
            Logger.trace()
        }
    }

    object Idle : SignUpState() {
        init {
            Logger.trace()
        }
    }

    /**
     * Data class equality compares the payload, so two Submitting values with equal forms count as
     * the same state.
     */
    data class Submitting(val accountForm: CreateAccountForm) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    /**
     * The token may be null, so a Success value does not guarantee a token.
     */
    data class Success(val token: String?) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    data class SuccessConfiguration(val config: TenantConfig) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    data class SuccessLocation(val location: Location) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    object Loading : SignUpState() {
        init {
            Logger.trace()
        }
    }

    data class Error(val message: String?) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    data class ReceivedLegal(val legal: Legal) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    data class OpenPrivacyPolicy(val url: String) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    data class OpenCaResidentsPrivacyPolicy(val url: String) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    object Dismissed : SignUpState() {
        init {
            Logger.trace()
        }
    }

    data class FetchLocation(val location: Location) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    /**
     * A Set drops duplicate ValidationError values, so each error appears at most once here.
     */
    data class InValid(val validationErrorErrors: Set<ValidationError>) : SignUpState() {
        init {
            Logger.trace()
        }
    }

    object Retry : SignUpState() {
        init {
            Logger.trace()
        }
    }

    object Closed : SignUpState() {
        init {
            Logger.trace()
        }
    }
}
