/*
 * Creates a remembered NavHostController holding an AnimatedNavigator plus any navigators passed
 * in.
 */
package navigation.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController

@Composable
fun rememberAnimatedNavController(
    vararg navigators: Navigator<out NavDestination>
): NavHostController {
    // remember keeps one navigator instance across recompositions.
    val animatedNavigator = remember { AnimatedNavigator() }
    return rememberNavController(animatedNavigator, *navigators)
}
