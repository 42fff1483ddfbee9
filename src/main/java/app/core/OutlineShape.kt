/*
 * A Compose Shape whose outline is always an empty rectangle at the origin, whatever size, layout
 * direction or density it receives.
 */
package app.core

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.tracing.Logger

class OutlineShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        Logger.logTrace()
        return Outline.Rectangle(Rect.Zero)
    }
}
