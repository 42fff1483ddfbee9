/*
 * Defines a four-level logging interface and a factory that hands out one of two shared instances,
 * chosen by a debug flag. Both instances are created once with the companion and reused, so every
 * caller asking with the same flag gets the same object.
 */
package stripe3

import android.util.Log

interface Logger {

    fun debug(msg: String)

    fun error(msg: String, t: Throwable? = null)

    fun info(msg: String)

    fun warning(msg: String)

    companion object LoggerFactory {
        // true selects the logcat-backed instance, and false selects the one that discards
        // everything.
        internal fun getLogger(debug: Boolean): Logger {
            return if (debug) {
                real()
            } else {
                noop()
            }
        }

        fun noop(): Logger = silentLogger

        // Only errors are written to logcat
        fun real(): Logger = logcatLogger

        private val silentLogger: Logger = SilentLogger()
        private val logcatLogger: Logger = LogcatLogger()

        // Every method has an empty body, so all messages and throwables are dropped.
        private class SilentLogger : Logger {
            override fun debug(msg: String) {
            }

            override fun error(msg: String, t: Throwable?) {
            }

            override fun info(msg: String) {
            }

            override fun warning(msg: String) {
            }

        }

        private class LogcatLogger : Logger {
            override fun debug(msg: String) {
            }

            override fun error(msg: String, t: Throwable?) {
                // All entries use the fixed tag "StripeSdk". When t is null, only the message is
                // logged.
                Log.e("StripeSdk", msg, t)
            }

            override fun info(msg: String) {
            }

            override fun warning(msg: String) {
            }

        }
    }
}
