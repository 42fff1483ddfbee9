/*
 * Renders a markdown string as a single Compose Text. MarkdownFormatter splits the string into
 * (segment, formatting) pairs. Each pair becomes a SpanStyle inside an AnnotatedString. Bold,
 * italic, bold_italic and strikethrough get font styling. Any other formatting value gets only the
 * color parameter.
 */
package app.ui

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.tracing.Logger

/**
 * A composable that renders markdown-formatted text with proper styling
 *
 * Supports bold, italic, bold italic and strikethrough segments.
 */
@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier =Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontFamily: FontFamily? = null,
    color: Color = Color.Unspecified
) {
    Logger.logComposition()
    // A new formatter is created and the text is re-parsed on every composition.
    val parts = MarkdownFormatter().parse(text)
    val annotated = buildAnnotatedString {
        // The destructured `text` shadows the function parameter, so append below adds only the
        // segment.
        parts.forEach { (text, formatting) ->
        val spanStyle =when (formatting) {
            "bold" -> SpanStyle(fontWeight = FontWeight.Bold)
                "italic" -> SpanStyle(fontStyle = FontStyle.Italic)
                    "bold_italic" -> SpanStyle(
                        fontWeight = FontWeight.Bold,
                        fontStyle =FontStyle.Italic
                    )
            "strikethrough" -> SpanStyle(textDecoration = TextDecoration.LineThrough)
        else -> SpanStyle(color = color)
        }
        // Push, append and pop keep each style scoped to its own segment, so "bold" does not leak
        // into the next plain part.
        pushStyle(spanStyle)
        append(text)
        pop()
        }
    }

    // Passing color here also colors the styled segments, whose spans set no color and so inherit
    // this one.
    Text(
        text = annotated,
        color = color,
        fontFamily = fontFamily,
        modifier = modifier,
        style =style
    )
}
