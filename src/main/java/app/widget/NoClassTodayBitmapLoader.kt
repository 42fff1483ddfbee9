/*
 * Runs the no-class bitmap download on the IO dispatcher, so the blocking network read is kept off
 * the caller's thread.
 */
package app.widget

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NoClassTodayBitmapLoader(widgetManager: WidgetManager): Bitmap? {
    return withContext(Dispatchers.IO) {
        NoClassTodayBitmapDownloader(widgetManager)
    }
}
