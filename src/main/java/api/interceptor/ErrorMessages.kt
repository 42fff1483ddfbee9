package api.interceptor

/**
 * Error texts are carried as "ex_" string keys; ErrorStrings turns a key into the localized text.
 */
object ErrorMessages {
    fun defaultErrorMessage(): String = "ex_default_error_message"
}
