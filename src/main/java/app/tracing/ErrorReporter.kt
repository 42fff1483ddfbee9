package app.tracing

/**
 * Reports errors: logs them at error level, which also hands them to the crash reporter that
 * [Logger] was given.
 */
class ErrorReporter private constructor() {

    fun report(t: Throwable) {
        Logger.logError(t) { "ex=$t" }
    }

    companion object {
        val instance = ErrorReporter()
    }
}
