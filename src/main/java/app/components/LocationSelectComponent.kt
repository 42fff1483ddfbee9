/*
 * Row model for choosing a location, shown with the location_select layout. Its id is the
 * location's id, and another instance counts as the same component when location name and
 * selection flag match.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.repository.models.Location
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.location_select)
data class LocationSelectComponent(val location: Location,
  val isSelected: Boolean
) : Component2 {
  init {
    Logger.logCreate()
  }

  override val id: String = location.id

  /**
   * Returns false for any other type; Location fields other than name are not compared.
   */
  override fun isSameComponent(otherComponent: Any): Boolean {
    Logger.logDebug()
    return (otherComponent as? LocationSelectComponent)?.let {
      (it.location.name == location.name && it.isSelected == isSelected)
    } ?: false
  }

}
