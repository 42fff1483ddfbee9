/*
 * Draws a rounded progress track with an optional secondary bar and a primary bar stacked on top,
 * each sized as a fraction of the width. Both raw values pass through getProgressModifier, and
 * only the primary value picks the ProgressState that sets the primary bar's color.
 */
package app.ui.composeutils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.caldano.gritty.api.models.ProgressBar
import app.tracing.Logger
import app.ui.theme.ColorPalette
import app.ui.theme.Dimens

@Composable
fun ProgressBarIndicator(
    modifier: Modifier = Modifier,
    progress: ProgressBar,
    color: Color,
    secondaryColor: Color = color.copy(alpha = 0.5f),
    emptyColor: Color = ColorPalette.progressEmptyColor,
    completeColor: Color = ColorPalette.progressCompleteColor,
    shape: Shape = RoundedCornerShape(Dimens.progressCornerRadius),
) {
    // A null value becomes 0, so that bar is not drawn.
    val primary = progress.progressPrimary.getProgressModifier() ?: 0f
    val secondary = progress.progressSecondary.getProgressModifier() ?: 0f
    val state = when {
        // Only an exact 1 counts as complete, which inputs of 100 or more reach; a raw input of 1
        // itself turns into 0.01.
        primary == 1f -> ProgressState.Complete
        primary > 0f || secondary > 0f -> ProgressState.InProgress
        else -> ProgressState.Empty
    }
    val progressColor = when (state) {
        is ProgressState.Complete -> completeColor
        is ProgressState.InProgress -> color
        is ProgressState.Empty -> emptyColor
    }
    Box(modifier = modifier
        .padding(top = Dimens.progressTopPadding)
        .fillMaxWidth()
        .clip(shape)
        .background(emptyColor)
        .height(Dimens.progressBarHeight)
    ) {
        // The secondary bar is drawn before the primary bar so that the primary one is layered
        // over it in the Box.
        if (secondary > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(secondary)
                    .clip(RoundedCornerShape(Dimens.progressCornerRadius))
                    .background(secondaryColor)
            )
        }
        if (primary > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(primary)
                    .clip(RoundedCornerShape(Dimens.progressCornerRadius))
                    .background(progressColor)
            )
        }
    }
}

/**
 * Normalizes the progress percentage to a model expected between `0` - `1`.
 */
@Suppress("MagicNumber")
fun Float?.getProgressModifier(): Float? {
    Logger.trace()
    // Values of 1 or more are read as percentages, clamped to 100 and divided by 100, so 45 gives
    // 0.45 and 150 gives 1; smaller values, negatives and null come back unchanged.
    return this?.takeIf { it >= 1 }?.let { (it.coerceIn(0f..100f) / 100f) } ?: this
}
