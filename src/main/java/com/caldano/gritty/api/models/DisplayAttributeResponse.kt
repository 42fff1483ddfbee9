/*
 * Name and optional value pair; without annotations Gson reads keys named exactly name and value.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

data class DisplayAttributeResponse(
    val name: String,
    val value: String?
) {
    init {
        Logger.traceInit()
    }
}
