/*
 * Bundles Compose styling for drawing an icon: an Int icon value, a size Modifier, icon and
 * background colors and a Shape.
 */
package com.caldano.gritty.api.models

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.tracing.Logger

data class ProcessedContent(
    val icon: Int,
    val size: Modifier,
    val iconColor: Color,
    val backgroundColor: Color,
    val shape: Shape
) {
    init {
        Logger.instance.trackCreation()
    }
}
