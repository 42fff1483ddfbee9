/*
 * Draws one round dot for each of pageCount pages, sized and spaced by Dimens.size8. The dot at
 * pagerState's current page is active and the others are inactive.
 */
package app.ui.indicator

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.theme.ColorPalette
import app.ui.theme.Dimens

/**
 * One dot per page of [pagerState]; the dot of the current page is drawn in the active colour.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DotsIndicatorRow(pagerState: PagerState, pageCount: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.size8),
    ) {
        // pageCount is taken apart from pagerState, so 0 draws no dots and a current page at or
        // past pageCount lights none. With 3 pages on page 1, dots 0 and 2 are inactive and dot 1
        // is active.
        repeat(pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(Dimens.size8)
                    .clip(CircleShape)
                    .background(
                        if (page == pagerState.currentPage) ColorPalette.activeBadgeColor
                        else ColorPalette.inactiveBadgeColor
                    )
            )
        }
    }
}
