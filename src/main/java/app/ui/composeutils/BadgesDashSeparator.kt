/*
 * Draws a small centered dash inside a fixed-height box, colored by whether the badge at the given
 * index has status "active".
 */
package app.ui.composeutils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.caldano.gritty.api.models.Badges
import app.tracing.Logger
import app.ui.theme.ColorPalette
import app.ui.theme.Dimens

/**
 * Dash separator shown between badges, colored by the badge's status.
 */
@Composable
fun BadgesDashSeparator(index: Int, badges: List<Badges>) {
    // This is an exact, case-sensitive match, so any other status counts as inactive; index must
    // lie within badges.
    val statusActive = badges[index].status == "active"
    if (statusActive) Logger.log { badges[index].toString() }
    val backgroundColor = if (statusActive) ColorPalette.activeBadgeColor else ColorPalette.inactiveBadgeColor
    Box(
        modifier = Modifier
            .height(Dimens.badgeSeparatorHeight)
    ) {
        // The inner dash is centered in the outer box, so the separator height sets the spacing
        // around it.
        Box(
            modifier = Modifier
                .width(Dimens.badgeDashWidth)
                .height(Dimens.badgeDashHeight)
                .background(backgroundColor)
                .align(Alignment.Center)
        )
    }
}
