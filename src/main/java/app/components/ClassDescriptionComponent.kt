/*
 * Describes a list item that shows a class description. Its layout comes from the ComponentLayout
 * annotation, and the list's diffing uses its id.
 */
package app.components

import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_class_description)
data class ClassDescriptionComponent(override val id: String, val description: String?) : Component2 {
  init {
    Logger.logInit()
  }

  override fun isSameComponent(otherComponent: Any): Boolean {
    Logger.logDebug()
    // Only the description is compared and the id is ignored, so two items with equal text count
    // as the same content.
    return this.description == (otherComponent as? ClassDescriptionComponent)?.description
  }
}
