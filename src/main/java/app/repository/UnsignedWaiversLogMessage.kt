/*
 * Builds a log line showing the value of the repository's featureFlagManager.
 */
package app.repository

internal class UnsignedWaiversLogMessage(
    private val repository: AccountRepository
) : () -> String {

    override fun invoke() = buildString {
        append("showUnsignedWaiversCheckInDialog value = ")
        // The value is read on each invoke, so the line reflects the state when the message is
        // built.
        append(repository.featureFlagManager.value)
    }
}
