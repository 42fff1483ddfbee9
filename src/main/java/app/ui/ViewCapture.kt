/*
 * Captures a View as a Bitmap by enabling its drawing cache and returning that cache, which may be
 * null.
 */
package app.ui

import android.graphics.Bitmap
import android.view.View
import app.tracing.Logger

object ViewCapture {

    fun captureBitmap(content: View): Bitmap? {
        Logger.DefaultLogger.logEntry()
        content.isDrawingCacheEnabled = true
        return content.drawingCache
    }
}
