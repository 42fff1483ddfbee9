package app.ui

import app.tracing.Logger

/**
 * The count starts at 0 and can only be set inside this class.
 */
class Counter {
    init {
        Logger.logCreate()
    }

    var count: Int = 0
        private set
}
