/*
 * Injectable helper that shows a message in a Snackbar anchored to a given CoordinatorLayout.
 */
package app.ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.tracing.Logger.logConstruct
import app.tracing.Logger.logEntry
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class SnackbarShower @Inject constructor() {
    init {
        logConstruct()
    }

            suspend fun showSnackbar(message: String, layout: CoordinatorLayout) {
                logEntry { "message=$message" }
                // LENGTH_LONG sets the display time; the snackbar is shown through the
                // showMultiLineSnackbar extension, not show().
                val snackbar: Snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG)
                snackbar.showMultiLineSnackbar()
            }
}
