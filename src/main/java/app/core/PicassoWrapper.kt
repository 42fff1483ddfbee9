package app.core

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/**
 * Loads images through the shared [Picasso] instance.
 */
class PicassoWrapper {

    /**
     * Starts a request for [url]; gives null for a missing or blank url, which Picasso cannot load.
     */
    fun load(url: String?): RequestCreator? {
        if (url.isNullOrBlank()) return null
        return Picasso.get().load(url)
    }

    fun cancel(view: ImageView) {
        Picasso.get().cancelRequest(view)
    }
}
