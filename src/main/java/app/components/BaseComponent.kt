package app.components

import app.adapter.Component
import app.tracing.Logger

/**
 * Reusable class for sharing attributes for component use
 */
sealed class BaseComponent(
    override val id: String,
    val label: String,
    private val active: Boolean,
) : Component {
    init {
        Logger.instance.logInit()
    }

    /**
     * Open so subclasses can derive activity from more than the constructor flag.
     */
    open val isActive: Boolean get() = active
}
