package api.interceptor

import app.tracing.Logger

// The exception itself carries the default message; the given one is exposed through [message].
data class ApiError(
    override val message: String = ErrorMessages.defaultErrorMessage()
) : IllegalStateException(ErrorMessages.defaultErrorMessage()) {

    /**
     * Every construction is traced, including the default-message case.
     */
    init {
        Logger.trace()
    }
}
