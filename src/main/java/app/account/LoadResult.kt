/*
 * Sealed set of load outcomes: a Success carrying components, Empty, Dismissed, Idle, or a Message
 * with text. Building a data-class case runs the parent init and then its own, logging twice; each
 * object logs once, on first use.
 */
package app.account

import app.adapter.Component2
import app.tracing.Logger

sealed class LoadResult {
    init {
        Logger.logCreate()
    }

    data class Success(val components: List<Component2>) :
        LoadResult() {

        init {
            Logger.logCreate()
        }
    }

    object Empty : LoadResult() {

        init {
            Logger.logCreate()
        }
    }

    object Dismissed : LoadResult() {

        init {
            Logger.logCreate()
        }
    }

    object Idle : LoadResult() {

        init {
            Logger.logCreate()
        }
    }

    data class Message(val message: String) : LoadResult() {
        init {
            Logger.logCreate()
        }
    }
}
