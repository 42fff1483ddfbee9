package app.ui.composeutils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorPalette
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.Badges

/**
 * A round badge showing [badge]'s text. An "active" badge uses [badgeColors] (colour ints: first
 * for the text, second for the background, as the progress bar beside it); any other status is
 * drawn in the inactive colours.
 */
@Composable
fun BadgeComponent(badge: Badges, badgeColors: Pair<Int, Int>) {
    val statusActive = badge.status == "active"
    Box(
        modifier = Modifier
            .size(Dimens.size48)
            .clip(CircleShape)
            .background(if (statusActive) Color(badgeColors.second) else ColorPalette.inactiveBadgeColor),
        contentAlignment = Alignment.Center,
    ) {
        AutoResizedText(
            text = badge.text,
            color = if (statusActive) Color(badgeColors.first) else ColorPalette.textColor,
        )
    }
}
