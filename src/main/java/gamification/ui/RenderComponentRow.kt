/*
 * Lays out a row component's children side by side across the full width, vertically centred with
 * fixed spacing, and sends each child to the text, icon or rich-text renderer by its type.
 */
package gamification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.tracing.Logger
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.UiComponent

@Composable
fun RenderComponentRow(rowComponents: UiComponent.RowComponents,
                       modifier: Modifier) {
  Logger.logProvide()
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(top = Dimens.componentSpacing),
    horizontalArrangement = Arrangement.spacedBy(Dimens.size12),
    verticalAlignment = Alignment.CenterVertically) {
    // Text and rich text reuse the caller's modifier plus baseline alignment so their lines share
    // a baseline; icons get a bare Modifier, so the caller's modifier is not applied to them.
    rowComponents.components.forEach { rowComponent ->
      when (rowComponent) {
        is UiComponent.TextComponent ->
          RenderText(rowComponent, modifier.alignByBaseline())
        is UiComponent.IconComponent ->
          RenderIconUi(rowComponent, Modifier)
        is UiComponent.RichTextComponent ->
          RenderRichText(rowComponent, modifier.alignByBaseline())
        else ->
          UiComponent.UnknownComponent("unable to render $rowComponent")
      }
    }
  }
}
