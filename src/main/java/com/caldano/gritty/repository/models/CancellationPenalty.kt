/*
 * Holds a cancellation message and a nullable penalty flag, and logs when built.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class CancellationPenalty(
    val isPenaltyCancel: Boolean?,
    val message: String
) {
    init {
        Logger.log()
    }
}
