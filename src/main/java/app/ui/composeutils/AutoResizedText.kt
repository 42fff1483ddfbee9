/*
 * Shows one unwrapped line of text whose font size is picked from its character count. The layout
 * callback writes the size into a remembered style, which recomposes the text at the new size, and
 * sets a flag that lets drawing happen.
 */
package app.ui.composeutils

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.sp
import app.tracing.Logger

/**
 * Renders text that resizes depending on the length of the String passed in.
 */
@Composable
fun AutoResizedText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.body1,
    color: Color = style.color,
) {
    Logger.trace()
    var textValue by remember { mutableStateOf(style) }
    // Content is only drawn once the first layout pass has picked the font size.
    var overflowing by remember { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // Skipping drawContent here hides the first layout, which still uses the passed
            // style's size.
            if (overflowing) drawContent()
        },
        color = color,
        fontStyle = FontStyle.Normal,
        softWrap = false,
        onTextLayout = {
            when (text.length) {
                // One character gets 35.sp, two get 30.sp, three get 24.sp and four or more get
                // 20.sp, while an empty string matches no branch and keeps the passed style's
                // size.
                1 -> textValue = textValue.copy(fontSize = 35.sp)
                2 -> textValue = textValue.copy(fontSize = 30.sp)
                3 -> textValue = textValue.copy(fontSize = 24.sp)
                in 4..Int.MAX_VALUE -> textValue = textValue.copy(fontSize = 20.sp)
            }
            overflowing = true
        },
        style = textValue
    )
}
