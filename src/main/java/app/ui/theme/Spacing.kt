/*
 * Spacing scale whose defaults make Spacing() yield 0, 4, 8, 16, 32 and 64.dp, compared by value.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Spacing(
    private val default: Dp = 0.dp,
    private val extraSmall: Dp = 4.dp,
    private val small: Dp = 8.dp,
    private val medium: Dp = 16.dp,
    private val large: Dp = 32.dp,
    private val extraLarge: Dp = 64.dp,
)
