/*
 * Debug message for a reservation response, built from its string form when invoked.
 */
package app.repository

import com.caldano.gritty.api.models.ReservationResponse

internal class ReservationResponseLog(private val response: ReservationResponse) : () -> String {
    override fun invoke() = "map: Reservation=$response"
}
