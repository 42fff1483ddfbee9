/*
 * One-case sealed type holding a class id; constructing it traces twice.
 */
package com.caldano.gritty.ui.reserve

import app.tracing.Logger

sealed class ClassInitialization {
    init {
        Logger.trace()
    }

    data class Init(val classId: String) : ClassInitialization() {
        init {
            Logger.trace()
        }
    }
}
