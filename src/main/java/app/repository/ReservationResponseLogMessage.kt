/*
 * Builds a log line for a reservation response by appending its string form after a "map:
 * ReservationResponse=" prefix.
 */
package app.repository

import com.caldano.gritty.api.models.ReservationResponse

internal class ReservationResponseLogMessage(
    private val response: ReservationResponse
) : () -> String {

    override fun invoke() = buildString {
        append("map: ReservationResponse=")
        append(response)
    }
}
