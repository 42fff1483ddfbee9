/*
 * Stores one SharedPreferences value chosen by its runtime type. putValue selects the typed put
 * call and passes it as a lambda to writePrimitive, which opens the editor, runs the call and
 * saves it with apply or commit depending on the thread.
 */
package app.core

import android.content.SharedPreferences
import android.os.Looper
import app.tracing.Logger

fun SharedPreferences.putValue(key: String, value: Any?) {
    Logger.logEntry { "key=$key, value=$value" }

    when(value) {
        null -> {
            // In Android's implementation, putting a null string removes the key.
            writePrimitive { putString(key, null) }
        }

        is String -> {
            writePrimitive { putString(key, value) }
        }

        is Int -> {
            writePrimitive { putInt(key, value) }
        }

        is Boolean -> {
            writePrimitive { putBoolean(key, value) }
        }

        is Float -> {
            writePrimitive { putFloat(key, value) }
        }

        is Long -> {
            writePrimitive { putLong(key, value) }
        }

        else -> {
            // Any other type, such as Double or Set, is logged and rejected with this exception.
            val unsupportedException = UnsupportedOperationException("ex_not_implemented")
            Logger.logError { "ex=$unsupportedException" }
            throw unsupportedException
        }
    }
}

// Applies asynchronously on the main thread and commits synchronously on any other thread.
private inline fun SharedPreferences.writePrimitive(write: SharedPreferences.Editor.() -> Unit) {
    Logger.logEntry()
    val editor = edit()
    editor.write()
    // True only when called on the main looper's thread.
    val isUIThread = Looper.getMainLooper().isCurrentThread
    Logger.logMessage { "Current Thread: isUIThread->$isUIThread" }
    when (isUIThread) {
        true -> {
            Logger.logMessage { "Editor.apply()" }
            // apply writes to disk in the background, so the UI thread does not block.
            editor.apply()
        }
        false -> {
            Logger.logMessage { "Editor.commit()" }
            // commit writes before returning, which is acceptable off the main thread.
            editor.commit()
        }
    }
}
