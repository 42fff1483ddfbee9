/*
 * Two singleton API failures, Unknown and Offline, share the default error message and log traces
 * when first initialized.
 */
package api.interceptor

import app.tracing.Logger

sealed class ApiFailure : IllegalStateException(ErrorMessages.defaultErrorMessage()) {

    init {
        Logger.trace()
    }

    object Unknown : ApiFailure() {
        init {
            Logger.trace()
        }
    }

    object Offline : ApiFailure() {
        init {
            Logger.trace()
        }
    }
}
