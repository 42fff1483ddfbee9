/*
 * Holds a drawable resource id for a row icon, the side it sits on (END by default) and a tint
 * (black by default).
 */
package app.components2

import androidx.annotation.DrawableRes
import app.tracing.Logger

data class Icon(@DrawableRes val iconId: Int,
                val horizontalAlignment: HorizontalAlignment = HorizontalAlignment.END,
                val tint: BackgroundColorId = BackgroundColorId.ResourceColor(android.R.color.black)){
    init {
        Logger.logInfo()
    }
}
