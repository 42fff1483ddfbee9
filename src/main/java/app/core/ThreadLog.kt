package app.core

/**
 * Lazily tells the logger whether a preferences write runs on the main (UI) thread.
 */
class ThreadLog(private val isUIThread: Boolean) : () -> String {

    override fun invoke(): String {
        return "Current Thread: isUIThread->$isUIThread"
    }
}
