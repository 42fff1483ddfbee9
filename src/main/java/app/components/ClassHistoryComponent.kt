/*
 * Holds one class-history row's data for the component_class_history layout. Its id joins the
 * class id and reservation id, and sameness compares only reservation id and status.
 */
package app.components

import app.tracing.Logger
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_class_history)
data class ClassHistoryComponent(
  val scheduledClass: ScheduledClass, val showDate: Boolean,
  val isClickable: Boolean, val reservationId: String?,
  val status: String, val spotName: String, val isUpcomingReservation: Boolean) : Component2 {


  init {
    Logger.logCreate()
  }

  override val id: String = "Class Id: " + scheduledClass.classEntity.id + " Reservation Id: " + reservationId

  override fun isSameComponent(otherComponent: Any): Boolean {
    Logger.logProvide()
    val compareToModel = otherComponent as? ClassHistoryComponent
    // If the other object is not a ClassHistoryComponent, both sides of the status check are null
    // versus a non-null status, so the result is false.
    return compareToModel?.reservationId == reservationId && compareToModel?.status == status
  }
}
