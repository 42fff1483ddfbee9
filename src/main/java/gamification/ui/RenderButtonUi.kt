package gamification.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.Emphasis
import app.core.toButtonStyle
import app.events.ActivityEvent
import app.events.EventSender
import app.tracing.Logger
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.UiComponent

@Composable
fun RenderButtonUi(
  buttonComponent: UiComponent.ButtonComponent,
  modifier: Modifier,
  activityEventSender: EventSender<ActivityEvent>
) {
  Logger.logProvide()
  // Only the secondary style produces a button; a primary style renders nothing and takes no
  // space.
  when (buttonComponent.toButtonStyle()) {
    Emphasis.SECONDARY -> {
      SecondaryButton(
        modifier = modifier
          .padding(top = Dimens.componentSpacing()),
        text = buttonComponent.content?.text ?: "",
        action = buttonComponent.action,
        activityEventSender = activityEventSender
      )
    }
    Emphasis.PRIMARY -> {
      // Nothing is rendered for primary buttons.
    }
  }
}
