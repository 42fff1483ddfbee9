/*
 * Pairs one page of scheduled classes with the pagination data that comes with it.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.api.models.Pagination
import app.tracing.Logger

data class PaginatedScheduledClasses(val scheduledClasses: List<ScheduledClass>, val pagination: Pagination) {
    init {
        Logger.filters()
    }
}
