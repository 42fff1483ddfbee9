/*
 * Immutable data holder for six scheduling strings and a layout format, logging a trace on every
 * construction.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class ShareScheduledClass(
    val tenantName: String,
    val startTime: String,
    val startDate: String,
    val locationName: String,
    val clientUrl: String,
    val layoutFormat: LayoutFormat,
) {
    init {
        Logger.trace()
    }
}
