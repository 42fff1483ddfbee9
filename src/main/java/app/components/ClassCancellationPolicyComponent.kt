/*
 * Declares a list component for the class cancellation policy layout whose identity rests solely
 * on its id.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

/**
 * Component showing the cancellation policy of a class.
 */
@ComponentLayout(layoutId = R.layout.component_class_cancellation_policy)
data class ClassCancellationPolicyComponent(
        override val id: String
) : Component2 {

    init {
        Logger.logCreate()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logDebug()
        val otherClassCancellationPolicy = otherComponent as? ClassCancellationPolicyComponent
        // A component of another type casts to null, so comparing it against this non-null id
        // returns false.
        return this.id == otherClassCancellationPolicy?.id
    }
}
