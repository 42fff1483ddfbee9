package app.core

/**
 * Lazily formats the exception into a log line when the logger calls it.
 */
class ExceptionLog(private val exception: Throwable) : () -> String {

    override fun invoke(): String {
        return "ex=$exception"
    }
}
