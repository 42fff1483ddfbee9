/*
 * Navigator for destinations whose content is a composable lambda taking an
 * AnimatedVisibilityScope and a back stack entry. Navigating pushes each entry onto the
 * library-supplied navigator state and clears the transitionInProgress flag, while popping pops
 * that state and sets the flag, so observers can tell a pop from a push. backStack and pushEntry
 * read and complete entries in that same state, which exists only once the navigator is attached
 * to a controller.
 */
package navigation.animation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import kotlinx.coroutines.flow.StateFlow

@Navigator.Name("animatedComposable")
class AnimatedNavigator : Navigator<AnimatedNavigator.AnimatedDestination>() {
    /**
     * Backing value for transitionInProgress: false before any call, false after navigate, true
     * after popBackStack.
     */
    private val mState = mutableStateOf(false)
    internal val backStack: StateFlow<List<NavBackStackEntry>> get() = state.backStack

    internal val transitionInProgress: MutableState<Boolean> get() = mState
    override fun createDestination(): AnimatedDestination {
        // Destinations built here carry empty content; animatedComposable builds destinations with
        // real content instead.
        return AnimatedDestination(
            this,
            ComposableSingletons.animatedLambda
        )
    }

    @SuppressLint("NewApi")
    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {
        entries.forEach { entry ->
            state.push(backStackEntry = entry)
        }
        mState.value = false
    }

    internal fun pushEntry(entry: NavBackStackEntry) {
        state.markTransitionComplete(entry)
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
        mState.value = true
    }

    class AnimatedDestination(
        navigator: AnimatedNavigator,
        val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
    ) : NavDestination(navigator)

    companion object
}
