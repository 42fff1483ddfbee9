/*
 * Renders a button component only when its emphasis resolves to secondary, passing its text,
 * action and the event sink on to the secondary button.
 */
package gamification.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.Emphasis
import app.core.toButtonStyle
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.NamedBase
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.UiComponent

@Composable
fun RenderButtonUi(
  buttonComponent: UiComponent.ButtonComponent,
  modifier: Modifier,
  activityEventSender: MessageSink<NamedBase>
) {
  Logger.logProvide()
  when (buttonComponent.toButtonStyle()) {
    Emphasis.SECONDARY -> {
      // A missing content or text falls back to an empty label, and the top spacing separates the
      // button from the component above.
      SecondaryButton(
        modifier = modifier
          .padding(top = Dimens.componentSpacing),
        text = buttonComponent.content?.text ?: "",
        action = buttonComponent.action,
        activityEventSender = activityEventSender
      )
    }
    Emphasis.PRIMARY, Emphasis.NONE -> {
      // Nothing is rendered for primary buttons.
    }
  }
}
