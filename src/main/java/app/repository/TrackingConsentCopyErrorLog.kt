/*
 * Fixed debug message logged when the consent-copy flow fails.
 */
package app.repository

internal object TrackingConsentCopyErrorLog : () -> String {
    override fun invoke() = "emit(ApiState.Error(null,ex))"
}
