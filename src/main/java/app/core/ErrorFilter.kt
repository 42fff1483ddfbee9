/*
 * Decides whether an error message should be reported by searching it for a fixed list of
 * substrings, matched anywhere in the message and ignoring case. A match on any of them returns
 * false, and anything else returns true.
 */
package app.core

import app.tracing.Logger

// Returns false for known transient or expected errors that should not be reported.
fun isReportable(message: String): Boolean {
    Logger.instance.logTrace()
    // Every listed branch yields false, so their order never changes the result. For example,
    // "Read Timeout occurred" matches "timeout".
    return when {
        message.contains("Uh Oh.", ignoreCase = true) -> {
            false
        }

        message.contains("Unable to resolve host", ignoreCase = true) -> {
            false
        }

        message.contains("Network error", ignoreCase = true) -> {
            false
        }

        // Because "timeout" is a short substring, it also suppresses any message that merely
        // contains the word, such as "SocketTimeoutException".
        message.contains("timeout", ignoreCase = true) -> {
            false
        }

        message.contains("JSON deserialization error", ignoreCase = true) -> {
            false
        }

        message.contains("HTTP 504", ignoreCase = true) -> {
            false
        }

        message.contains("failed to connect to", ignoreCase = true) -> {
            false
        }

        message.contains("Software caused connection abort", ignoreCase = true) -> {
            false
        }

        message.contains("Connection reset", ignoreCase = true) -> {
            false
        }

        message.contains("unexpected end of stream", ignoreCase = true) -> {
            false
        }

        message.contains("com.android.chrome", ignoreCase = true) -> {
            false
        }

        message.contains("No Browser App Found", ignoreCase = true) -> {
            false
        }

        message.contains("Your card was declined", ignoreCase = true) -> {
            false
        }

        // This matches the fixed class name in a cast failure message, whatever the target type
        // is.
        message.contains("com.caldano.gritty.repository.models.Completion cannot be cast to", ignoreCase = true) -> {
            false
        }

        else -> {
            // An empty message matches none of the substrings, so it counts as reportable.
            true
        }
    }
}
