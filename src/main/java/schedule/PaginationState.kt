/*
 * Paging states: idle, loading, or the last class reached, which records the current page and the
 * highest page.
 */
package schedule

import app.tracing.Logger

sealed class PaginationState {

    init {
        Logger.logInit()
    }

    object Idle : PaginationState() {
        init {
            Logger.logInit()
        }
    }

    object Loading : PaginationState() {
        init {
            Logger.logInit()
        }
    }

    data class LastClassReached(val currentPage: Int, val maxPage: Int) : PaginationState() {
        init {
            Logger.logInit()
        }
    }
}
