/*
 * Renders a GamificationComponent into a ComposeView in the holder's layout as a swipeable
 * carousel of tiles with a row of page dots beneath. bind() hands the view a new Compose content
 * lambda and ignores the previous state. The pager asks CarouselItem to draw each page.
 * CarouselItem draws one card and picks a renderer for each UI component of the tile. badgeColors
 * flows from the component into the badge and progress-bar renderers, and activityEventSender is
 * passed to button renderers so taps can send events.
 */
package app.components

import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.NamedBase
import app.adapter.ComponentViewHolder
import app.ui.indicator.DotsIndicatorRow
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.TileWithComponents
import com.caldano.gritty.api.models.UiComponent
import com.caldano.homelifestyleclub.R
import gamification.ui.RenderBadges
import gamification.ui.RenderButtonUi
import gamification.ui.RenderComponentRow
import gamification.ui.RenderIconUi
import gamification.ui.RenderProgressBarUi
import gamification.ui.RenderRichText
import gamification.ui.RenderText

/**
 * Responsible for showing the gamification tiles as a carousel.
 */
class GamificationView(
    view: View,
    private val activityEventSender: MessageSink<NamedBase>
) : ComponentViewHolder<GamificationComponent>(view) {

    init {
        Logger.logCreate()
    }

    /**
     * Lazy, so the ComposeView lookup happens on first use in bind() and the result is then cached
     * for this holder's lifetime.
     */
    private val gamificationView: ComposeView by lazy { view.findViewById<ComposeView>(R.id.gamification_view) }

    /**
     * Displays a single gamification tile of the [HorizontalPager] carousel.
     *
     * @param gamification The gamification tile that is currently displayed.
     * @param badgeColors The colors used for the badges and the progress bar.
     */
    @Composable
    fun CarouselItem(gamification: TileWithComponents, badgeColors: Pair<Int, Int>) {
        Logger.logView()
        AppTheme {
            // Each card has a fixed height and uneven horizontal padding (start larger than end),
            // so every page of the carousel has the same height.
            androidx.compose.material.Card(
                modifier = Modifier
                    .height(Dimens.size178)
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.size16,
                        end = Dimens.size12,
                        top = Dimens.size10,
                    ),
                shape = MaterialTheme.shapes.medium,
                elevation = Dimens.size2,
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = Dimens.size16,
                            end = Dimens.size16,
                            top = Dimens.size10,
                        ),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Components are drawn top to bottom in list order, and any subtype not
                    // matched below falls into the empty else branch and draws nothing.
                    gamification.components.forEach { component ->
                        when(component) {
                            is UiComponent.TextComponent -> RenderText(component)
                            is UiComponent.RowComponents -> RenderComponentRow(component, Modifier)
                            is UiComponent.IconComponent -> RenderIconUi(component, Modifier)
                            is UiComponent.BadgesComponent -> {
                                // The whole color pair goes to the badge renderer, while the
                                // progress bar below uses only its second value.
                                RenderBadges(badgesComponent = component, modifier = Modifier, badgeColors = badgeColors)
                            }
                            is UiComponent.ButtonComponent -> {
                                RenderButtonUi(component, Modifier, activityEventSender = activityEventSender)
                            }
                            is UiComponent.ProgressBarComponent -> {
                                // Color(Int) reads the second value as a packed ARGB integer, so
                                // badgeColors must hold color ints, not resource ids.
                                RenderProgressBarUi(component, Modifier, color = Color(badgeColors.second))
                            }

                            is UiComponent.RichTextComponent -> {
                                RenderRichText(component, Modifier)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * prevComponentState is never read, so every bind rebuilds the carousel from current alone.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun bind(prevComponentState: GamificationComponent?, current: GamificationComponent) {
        Logger.logView()
        gamificationView.setContent {
            // The pager opens on page 0, and its page count comes from the list size, so an empty
            // list gives a pager with no pages and no dots.
            val pagerState = rememberPagerState(0) { current.gamificationList.size }

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // The pager only passes page indices from 0 up to pageCount minus one, which keeps
                // the list lookup in range as long as the list does not change under the same
                // state.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .padding(bottom = Dimens.size5),
                ) { page ->
                    CarouselItem(current.gamificationList[page], current.badgeColors)
                }
                // Sharing pagerState with the pager lets the highlighted dot follow swipes, and
                // pageCount sets how many dots are drawn.
                DotsIndicatorRow(
                    pagerState,
                    pagerState.pageCount,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = Dimens.size16),
                )
            }
        }
    }
}
