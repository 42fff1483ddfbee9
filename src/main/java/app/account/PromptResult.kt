/*
 * Three singleton outcomes of a prompt. Each one logs when it is created, and the sealed base
 * makes `when` checks exhaustive.
 */
package app.account

import app.tracing.Logger

sealed class PromptResult {
    object Accepted : PromptResult() {
        init {
            Logger.logCreate()
        }
    }

    object Declined : PromptResult() {
        init {
            Logger.logCreate()
        }
    }

    object Dismissed : PromptResult() {
        init {
            Logger.logCreate()
        }
    }

    /**
     * The base init runs before each object's own init, so each object logs twice.
     */
    init {
        Logger.logCreate()
    }
}
