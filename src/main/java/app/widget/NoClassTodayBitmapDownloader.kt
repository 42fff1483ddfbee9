/*
 * Opens the theme's dark mark URL and decodes the image; decodeStream returns null if the data
 * cannot be decoded.
 */
package app.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

suspend fun NoClassTodayBitmapDownloader(widgetManager: WidgetManager): Bitmap? {
    val url = URL(widgetManager.themePersistence.getDarkMark())
    return BitmapFactory.decodeStream(url.openConnection().getInputStream())
}
