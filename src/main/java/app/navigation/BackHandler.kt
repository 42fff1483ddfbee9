package app.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.tracing.Logger
import javax.inject.Inject

/**
 * Handles back presses for an activity hosting fragments: pops the fragment back stack
 * while it holds more than one entry, otherwise finishes the activity.
 */
class BackHandler @Inject constructor(private val activity: AppCompatActivity) {
    init {
        Logger.logEvent()
    }
    /**
     * Returns true when the press was consumed by finishing; returns false after scheduling a pop,
     * so the caller may still act on the press.
     */
    fun handleBackPress(): Boolean {
        Logger.logTrace()
        return when {
            activity.supportFragmentManager.backStackEntryCount <= 1 -> {
                Logger.verbose { "activity.finish()" }
                // Zero animation resources suppress the exit transition so the activity closes
                // without animating.
                activity.overridePendingTransition(0, 0)
                activity.finish()
                true
            }
            else -> {
                Logger.verbose { "activity backStackEntryCount > 1. popBackStack" }
                // The pop is queued on the lifecycle scope rather than run inline, so it is tied
                // to the activity's lifecycle.
                activity.lifecycleScope.launchWhenStarted {
                    activity.supportFragmentManager.popBackStack()
                }
                false
            }
        }
    }
}
