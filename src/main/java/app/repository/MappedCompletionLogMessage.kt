/*
 * Builds a log line for a completion by appending its string form after a "map: Completion="
 * prefix.
 */
package app.repository

import com.caldano.gritty.repository.models.Completion

internal class MappedCompletionLogMessage(private val completion: Completion) : () -> String {

    override fun invoke() = buildString {
        append("map: Completion=")
        append(completion)
    }
}
