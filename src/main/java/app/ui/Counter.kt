/*
 * Injectable count holder whose value can only be set inside the class.
 */
package app.ui

import app.tracing.Logger
import javax.inject.Inject

class Counter @Inject constructor() {
    init {
        Logger.logCreate()
    }

    var count: Int = 0
        private set
}
