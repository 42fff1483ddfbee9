/*
 * Declares the closed set of inputs the reservation logic receives, as data classes whose equality
 * follows their fields. Each construction traces twice, base init first and subclass init second.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.ui.reserve.ReserveModalFragment.Companion.SpotInfo
import app.tracing.Logger

sealed class ReservationEvent {
  init {
    // Every event traces its creation
    Logger.trace()
  }

  /**
   * reservationType may be null, while the other three values must always be supplied.
   */
  data class Init(
    val classId: String,
    val isStrictlyForGuest: Boolean,
    val spotInfo: SpotInfo,
    val reservationType: ReservationType?
  ) : ReservationEvent() {
    init {
      Logger.trace()
    }
  }

  data class InitGuestToggle(val isOn: Boolean) : ReservationEvent() {
    init {
      Logger.trace()
    }
  }

  data class PrimaryAction(
    val isForSelf: Boolean,
    val primaryActionType: ReserveAction,
    val guestEmail: String,
    val spotInfo: SpotInfo
  ) : ReservationEvent() {
    init {
      Logger.trace()
    }
  }

  data class UpdateSelected(val paymentOption: PaymentOption) : ReservationEvent() {
    init {
      Logger.trace()
    }
  }

  /**
   * page is an unchecked Int, so any value, including zero or a negative one, is accepted here.
   */
  data class CheckForPendingAgreements(val page: Int, val productId: String) : ReservationEvent() {
    init {
      Logger.trace()
    }
  }

  /**
   * Field order differs from CheckForPendingAgreements, with page last here, which matters for
   * positional arguments and destructuring; only transactionId may be null.
   */
  data class CheckForAsyncPendingAgreements(
    val transactionId: String?,
    val productId: String,
    val page: Int
  ) :
    ReservationEvent() {
    init {
      Logger.trace()
    }
  }

  data class ToggleGuestSwitch(val enabled: Boolean) : ReservationEvent() {
    init {
      Logger.trace()
    }
  }
}
