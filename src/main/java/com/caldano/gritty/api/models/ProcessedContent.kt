package com.caldano.gritty.api.models

import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.Color
import c1.q2_2
import app.tracing.Logger

/**
 * Plain UI holder with no serialized names, so it is never mapped from JSON.
 */
data class ProcessedContent(
    val icon: Int,
    val size: e_2,
    val iconColor: Color,
    val backgroundColor: Color,
    val shape: q2_2
) {
    init {
        Logger.instance.trackCreation()
    }
}
