/*
 * Debug message for a tracking consent response, built from its string form when invoked.
 */
package app.repository

import com.caldano.gritty.api.models.TrackingConsentResponse

internal class TrackingConsentMapLog(private val response: TrackingConsentResponse) : () -> String {
    override fun invoke() = "map: response-> $response"
}
