package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's Material typography; AppTheme hands it to MaterialTheme. */
val Typography = Typography()

/** The spacing AppTheme provides to its content. */
val LocalSpacing = staticCompositionLocalOf { Spacing() }
