/*
 * Carries an alert's title, message, optional cancel text and optional confirm callback; each
 * instance logs its creation.
 */
package schedule

import app.tracing.Logger

data class CancelAlert(
    val title: String,
    val message: String,
    val cancelText: String?,
    val affirmAction: (() -> Unit)?,
    val affirmText: String,
) {
    init {
        Logger.logCreate()
    }
}
