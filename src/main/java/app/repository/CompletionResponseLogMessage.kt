/*
 * Builds a log line for a completion by appending its string form after a fixed "map:
 * completionResponse=" prefix.
 */
package app.repository

import com.caldano.gritty.repository.models.Completion

internal class CompletionResponseLogMessage(
    private val completion: Completion
) : () -> String {

    override fun invoke() = buildString {
        append("map: completionResponse=")
        append(completion)
    }
}
