/*
 * Wraps content in the app theme: provides a default Spacing through LocalSpacing, then
 * MaterialTheme with Typography, leaving colors and shapes at Material defaults.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.tracing.Logger

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    Logger.traceCompose()
    CompositionLocalProvider(
        LocalSpacing provides Spacing()
    ) {
        MaterialTheme(
            typography = Typography,
            content = content
        )
    }
}
