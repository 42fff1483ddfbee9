/*
 * Registers a route in a navigation graph as an AnimatedDestination owned by the graph provider's
 * AnimatedNavigator, attaching its arguments, deep links and optional per-route transition
 * lambdas, which go into the enterTransitions, exitTransitions, popEnterTransitions and
 * popExitTransitions maps keyed by route.
 */
package navigation.animation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.get

@SuppressLint("NewApi")
fun NavGraphBuilder.animatedComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    enterTransition: ((NavBackStackEntry) -> EnterTransition?)? = null,
    exitTransition: ((NavBackStackEntry) -> ExitTransition?)? = null,
    popEnterTransition: ((NavBackStackEntry) -> EnterTransition?)? = enterTransition,
    popExitTransition: ((NavBackStackEntry) -> ExitTransition?)? = exitTransition,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    addDestination(
        AnimatedNavigator.AnimatedDestination(
            provider[AnimatedNavigator::class],
            content
        ).apply {
            this.route = route
            // Each NamedNavArgument destructures into its name and its NavArgument.
            arguments.forEach { (argumentName, argument) ->
                addArgument(argumentName, argument)
            }
            deepLinks.forEach { deepLink ->
                addDeepLink(deepLink)
            }

            // A null lambda writes nothing, so any map entry already stored under this route stays
            // in place.
            enterTransition?.let { enterTransitions[route] = it }
            exitTransition?.let { exitTransitions[route] = it }
            // The pop transitions default to the enter and exit lambdas, so a route given only
            // enterTransition uses it on both push and pop.
            popEnterTransition?.let { popEnterTransitions[route] = it }
            popExitTransition?.let { popExitTransitions[route] = it }
        }
    )
}
