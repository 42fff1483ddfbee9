/*
 * Declares a closed set of outcome types, each holding the data for one result, so a when over
 * ReservationEffect can cover every case without an else branch. Building any case runs the base
 * init first and then the case's own init, so each construction calls Logger.trace twice. Object
 * cases are singletons, so their two traces happen once, when the object is first touched, not
 * each time it is emitted.
 */
package com.caldano.gritty.ui.reserve

import app.ui.CheckInResult
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import app.adapter.Component
import ui.locationselect.DialogMessage
import app.tracing.Logger

sealed class ReservationEffect {
  init {
    // Every effect traces its creation
    Logger.trace()
  }

  data class ReservationLoaded(
    val reservation: ReservationCalendarItem,
    val studioPhoneNumber: String
  ) : ReservationEffect() {
    /**
     * Runs after the base init, so this is the second trace for the same instance.
     */
    init {
      Logger.trace()
    }
  }

  data class AttemptCheckIn(
    val reservationId: String,
    val scheduledClass: ScheduledClass?
  ) : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  /**
   * Shared singleton: referring to it again creates no new instance and runs no init.
   */
  object Completed : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  data class Error(val message: String) : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  object ClearError : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  object Dismissed : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  object Reset : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  object Cancelled : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  /**
   * The list fields are var, and data-class equals, hashCode and copy use their current values, so
   * reassigning one changes how this effect compares with others.
   */
  data class CheckedIn(
    val reservation: Reservation,
    var torraTro: List<Order>,
    var suggestedAddons: List<ProductSection>
  ) :
    ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  data class Message(val message: String) : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInResult) : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  data class ShowUnsignedWaiverPrompt(val dialogMessage: DialogMessage) : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  data class ShowFirstTimeCheckIn(val dialogMessage: DialogMessage) : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  data class ScheduleNotification(val reservation: Reservation) : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  /**
   * Either field may be null on its own, so the type allows all four null and non-null
   * combinations.
   */
  data class ShareClassState(
    val shareScheduleClass: ShareScheduledClass?,
    val spot: Spot?
  ) : ReservationEffect() {
    init {
      Logger.trace()
    }
  }

  data class ComponentsUpdated(val components: List<Component>) : ReservationEffect() {
    init {
      Logger.trace()
    }
  }
}
