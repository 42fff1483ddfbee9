/*
 * Draws a badge list as a horizontal lazy row with bottom padding, putting a separator before
 * every badge except the first.
 */
package gamification.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tracing.Logger
import app.ui.composeutils.BadgeComponent
import app.ui.composeutils.BadgesDashSeparator
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.UiComponent

@Composable
fun RenderBadges(badgesComponent: UiComponent.BadgesComponent,
                 modifier: Modifier, badgeColors: Pair<Int, Int>) {
  Logger.logProvide()
  LazyRow(
    modifier = modifier
      .padding(bottom = Dimens.size20)) {
    // A null badge list is treated as empty, so the row shows nothing.
    val badges = badgesComponent.badges ?: emptyList()
    itemsIndexed(badges) { index, badge ->
      if (index > 0) {
        // Index 0 is skipped, so three badges get two separators, each given its index and the
        // full list.
        BadgesDashSeparator(index, badges)
      }
      BadgeComponent(badge, badgeColors)
    }
  }
}
