/*
 * Builds a trace message from a reservations response's string form, made only when the function
 * is invoked.
 */
package app.repository

import com.caldano.gritty.api.models.ReservationsResponse

class ReservationsMapLogger(private val reservationsResponse: ReservationsResponse) : Function0<String> {
   override fun invoke(): String {
      return "map: ReservationsResponse=" + this.reservationsResponse;
   }
}
