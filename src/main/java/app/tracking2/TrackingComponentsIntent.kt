/*
 * Intents for the tracking components view: reset, collapse, or update two expansion flags that
 * default to collapsed; constructing any instance logs a creation.
 */
package app.tracking2

import app.tracing.Logger

sealed class TrackingComponentsIntent {
    init {
        Logger.instance.logCreate()
    }

    object ResetComponents : TrackingComponentsIntent()

    object CollapseComponents : TrackingComponentsIntent()

    data class UpdateComponents(
        val isStrictlyNecessaryExpanded: Boolean = false,
        val isPerformanceTrackingExpanded: Boolean = false,
    ) : TrackingComponentsIntent()
}
