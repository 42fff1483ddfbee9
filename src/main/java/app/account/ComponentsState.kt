/*
 * Lists the states of a paged list of Component2 items: not started, loading, a loaded page with
 * its number and the maximum page, empty, a text message, or closed. Each construction is logged
 * through Logger.
 */
package app.account

import app.tracing.Logger
import app.adapter.Component2

sealed class ComponentsState {
    init {
        Logger.logInit()
    }

    /**
     * Object states are singletons, so their init logs only once, on first access. The data class
     * states log for every instance they create.
     */
    object Initial : ComponentsState() {
        init {
            Logger.logInit()
        }
    }

    data class ComponentsUpdated(val components: List<Component2>, val page: Int, val maxPage: Int) :
        ComponentsState() {
        init {
            Logger.logInit()
        }
    }

    object Loading : ComponentsState() {
        init {
            Logger.logInit()
        }
    }

    object Empty : ComponentsState() {
        init {
            Logger.logInit()
        }
    }

    data class Message(val message: String) : ComponentsState() {
        init {
            Logger.logInit()
        }
    }

    object Closed : ComponentsState() {
        init {
            Logger.logInit()
        }
    }
}
