/*
 * Draws a rich-text component's content as markdown, using body2 typography, the primary font
 * resource and the palette's text color, after tracing each composition.
 */
package gamification.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.tracing.Logger
import app.ui.MarkdownText
import app.ui.theme.ColorPalette
import com.caldano.gritty.api.models.UiComponent

@Composable
public fun RenderRichText(richTextComponent: UiComponent.RichTextComponent, modifier: androidx.compose.ui.Modifier) {
    Logger.trace()
    // A missing content or missing text both fall back to an empty string, so MarkdownText is
    // still called, with no text.
    val markdown = richTextComponent.content?.text ?: ""
    MarkdownText(
        modifier = modifier,
        text = markdown,
        style = MaterialTheme.typography.body2,
        fontFamily = FontFamily(Font(com.caldano.homelifestyleclub.R.font.font_primary)),
        color = ColorPalette.textColor
    )
}
