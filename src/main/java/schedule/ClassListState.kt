/*
 * Represents the class list as either empty or one loaded page of components with its page count;
 * every construction logs through Logger.log.
 */
package schedule

import app.tracing.Logger
import app.adapter.Component2

sealed class ClassListState {
    init {
        Logger.log()
    }

    /**
     * As an object, this is created once, so its logging runs only on first access.
     */
    object ClassListEmpty : ClassListState() {
        init {
            Logger.log()
        }
    }

    data class ClassListLoaded(
        val components: List<Component2>,
        val page: Int,
        val maxPage: Int
    ) : ClassListState() {
        init {
            Logger.log()
        }
    }
}
