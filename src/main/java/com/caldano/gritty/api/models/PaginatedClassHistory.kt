/*
 * Holds already-mapped Reservation models for class history, without any pagination fields.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Reservation
import app.tracing.Logger

data class PaginatedClassHistory(
    val classHistory: List<Reservation>
) {
    init {
        Logger.traceInit()
    }
}
