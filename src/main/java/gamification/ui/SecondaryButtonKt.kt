/*
 * Draws an outlined, rounded, clickable button label. A tap logs a click and passes the optional
 * action to the given message sink. The Surface takes the caller's modifier plus the click handler
 * and a Dimens.size1 black border. An inner Box pads and centres the text.
 */
package gamification.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.NamedBase
import app.ui.theme.ColorPalette
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.Action

@Composable
public fun SecondaryButton(
    modifier: Modifier,
    text: String,
    action: Action?,
    activityEventSender: MessageSink<NamedBase>
) {
    Logger.trace()

    Surface(
        modifier = modifier.clickable {
            Logger.info { "CLICK: gamificationButton" }
            // A null action makes the tap only log; nothing is sent to activityEventSender.
            action?.performAction(activityEventSender)
        },
        shape = RoundedCornerShape(Dimens.size20),
        border = BorderStroke(
            width = Dimens.size1,
            color = Color.Black
        )
    ) {
        // The padding sits inside the Surface, so it enlarges the clickable, bordered area around
        // the text rather than spacing the button from its neighbours.
        Box(
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = ColorPalette.buttonTextColor,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
