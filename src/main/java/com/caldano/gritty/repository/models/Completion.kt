/*
 * Empty singleton that only logs a trace when it is first accessed.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

object Completion {
    init {
        Logger.trace()
    }
}
