/*
 * Draws a text component as markdown, with its padding, typography and color chosen from its text
 * style. The style is mapped in three separate when expressions. Each one covers every style
 * without an else branch, so a new style will not compile until all three handle it.
 */
package gamification.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.core.TextStyle
import app.core.toTextStyle
import app.tracing.Logger
import app.ui.MarkdownText
import app.ui.theme.ColorPalette
import app.ui.theme.Dimens
import com.caldano.gritty.api.models.UiComponent

@Composable
public fun RenderText(
    textComponent: UiComponent.TextComponent,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
) {
    Logger.trace()
    // Only descriptions get bottom padding of Dimens.size10; headers and sub-headers keep the
    // caller's modifier unchanged.
    val textModifier = when (textComponent.toTextStyle()) {
        TextStyle.HEADER, TextStyle.SUB_HEADER -> modifier
        TextStyle.DESCRIPTION -> modifier.padding(bottom = Dimens.size10)
    }
    val markdown = textComponent.content?.text ?: ""
    val style = when (textComponent.toTextStyle()) {
        TextStyle.HEADER -> MaterialTheme.typography.h6
        TextStyle.SUB_HEADER -> MaterialTheme.typography.subtitle1
        TextStyle.DESCRIPTION -> MaterialTheme.typography.body2
    }
    val color = when (textComponent.toTextStyle()) {
        // Only headers use the header color; sub-headers share the description color.
        TextStyle.HEADER -> ColorPalette.headerTextColor
        TextStyle.SUB_HEADER, TextStyle.DESCRIPTION -> ColorPalette.textColor
    }
    MarkdownText(
        text = markdown,
        modifier = textModifier,
        style = style,
        color = color,
    )
}
