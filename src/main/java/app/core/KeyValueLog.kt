package app.core

/**
 * Lazily formats a preference key and its value into a log line when the logger calls it.
 */
class KeyValueLog(private val key: String, private val value: Any?) : () -> String {

    override fun invoke(): String {
        return "key=$key, value=$value"
    }
}
