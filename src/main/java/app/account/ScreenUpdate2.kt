/*
 * Sealed set of screen updates: a new component list, a refreshing state, a cleared state, or a
 * text message. Building a data-class case runs both the parent and the case init blocks, so it
 * logs twice.
 */
package app.account

import app.adapter.Component2
import app.tracing.Logger

sealed class ScreenUpdate2 {
    init {
        Logger.logCreate()
    }

    data class ComponentsUpdated(val components: List<Component2>) : ScreenUpdate2() {
        init {
            Logger.logCreate()
        }
    }

    object Refreshing : ScreenUpdate2() {
        init {
            Logger.logCreate()
        }
    }

    object Cleared : ScreenUpdate2() {
        init {
            Logger.logCreate()
        }
    }

    data class Message(val message: String) : ScreenUpdate2() {
        init {
            Logger.logCreate()
        }
    }
}
