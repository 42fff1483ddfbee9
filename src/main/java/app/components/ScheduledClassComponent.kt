/*
 * Base for the scheduled-class detail rows; the sealed subclasses supply the ScheduledClass.
 */
package app.components

import app.tracing.Logger
import app.adapter.Component2
import com.caldano.gritty.repository.models.ScheduledClass

sealed class ScheduledClassComponent(override val id: String, open val key: String) : Component2 {

    init {
        Logger.logInit()
    }

    abstract val scheduledClass: ScheduledClass

    /**
     * Two rows show the same content only when both the scheduled class and the key are equal; a
     * failed cast gives null and no match.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logVerbose()
        val other = otherComponent as? ScheduledClassComponent
        return other?.scheduledClass == this.scheduledClass &&
               other.key == this.key
    }
}
