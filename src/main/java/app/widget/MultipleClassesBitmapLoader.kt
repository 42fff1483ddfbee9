/*
 * Downloads and decodes the image at the theme's URL, switching to the IO dispatcher so callers on
 * the main thread aren't blocked.
 */
package app.widget

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class MultipleClassesBitmapLoader(private val widgetManager: WidgetManager) {
    suspend fun load() = withContext(Dispatchers.IO) {
        BitmapFactory.decodeStream(URL(widgetManager.themePersistence.getDarkMark()).openConnection().getInputStream())
    }
}
