package gamification.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tracing.Logger
import app.ui.composeutils.drawProgressBar
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.UiComponent

@Composable
fun RenderProgressBarUi(progressBarComponent: UiComponent.ProgressBarComponent, modifier: Modifier, progress: Long) {
  Logger.logProvide()
  // Nothing is drawn, padding included, when the component has no progress bar.
  progressBarComponent.progressBar?.let { progressBar ->
    drawProgressBar(
      modifier
        .padding(bottom = Dimens.size24()),
      progressBar,
      progress
    )
  }
}
