/*
 * Describes a variant selection row holding the current selection, every option and the available
 * subset, bound to its layout through the annotation.
 */
package app.components

import app.checkout.VariantSelection
import app.tracing.Logger
import app.adapter.Component2
import app.adapter.ComponentLayout
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_selection_variant)
data class SelectVariantComponent(
    override val id: String,
    val variantSelections: VariantSelection,
    val options: List<String>,
    val availableOptions: List<String>,
) : Component2 {

    init {
        Logger.logCreate()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logView()
        // Data-class equality compares id, selection and both option lists, so any change in
        // availability makes it a different component.
        return otherComponent is SelectVariantComponent && otherComponent == this
    }
}
