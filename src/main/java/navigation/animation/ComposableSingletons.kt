package navigation.animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Kept as one shared instance, so every navigator-created destination reuses the same lambda.
 */
@Suppress("UnnecessaryLambdaCreation")
internal object ComposableSingletons {
    // Empty content used for destinations created by the navigator itself.
    val animatedLambda: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { }
}
