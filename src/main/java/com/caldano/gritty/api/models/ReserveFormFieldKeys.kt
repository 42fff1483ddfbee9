/*
 * Constant JSON key names for the reservation form's fields, the same strings used by ReserveForm
 * and ReserveFormErrors.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object ReserveFormFieldKeys {
    const val RESERVATION_TYPE = "reservation_type"
    const val CLASS_SESSION = "class_session"
    const val IS_BOOKED_FOR_ME = "is_booked_for_me"
    const val GUEST_EMAIL = "guest_email"
    const val PAYMENT_OPTION = "payment_option"
    const val SPOT = "spot"
    init { Logger.logVerbose() }
}
