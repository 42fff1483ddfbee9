/*
 * Creates an empty Bundle after logging the call.
 */
package app.core

import android.os.Bundle
import app.tracing.Logger

fun createBundle() : Bundle {
    Logger.logEntry()
    return Bundle()
}
