/*
 * Shows a progress bar indicator in the given colour with bottom padding, but only when the
 * component carries a progress bar; a null one renders nothing.
 */
package gamification.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tracing.Logger
import androidx.compose.ui.graphics.Color
import app.ui.composeutils.ProgressBarIndicator
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.UiComponent

@Composable
fun RenderProgressBarUi(progressBarComponent: UiComponent.ProgressBarComponent, modifier: Modifier, color: Color) {
  Logger.logProvide()
  progressBarComponent.progressBar?.let { progressBar ->
    ProgressBarIndicator(
      modifier
        .padding(bottom = Dimens.size24),
      progressBar,
      color
    )
  }
}
