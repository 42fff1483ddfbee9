/*
 * Wraps a Completion as a () -> String producing its map log message.
 */
package app.repository

import com.caldano.gritty.repository.models.Completion

internal class CompletionMapMessage(
    private val completion: Completion,
) : () -> String {
    override fun invoke(): String = "map: Completion=$completion"
}
