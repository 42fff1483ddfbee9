package app.components2

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/** A colour given either as a colour resource or as a colour value. */
sealed class BackgroundColorId {
    data class ResourceColor(@ColorRes val resId: Int) : BackgroundColorId()

    data class ImageSource(@ColorInt val color: Int) : BackgroundColorId()
}
