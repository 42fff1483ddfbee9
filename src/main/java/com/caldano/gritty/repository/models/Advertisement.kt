/*
 * Pairs an advertisement's image URL with its redirect URL.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class Advertisement(
    val imageUrl: String,
    val redirectUrl: String
) {
    init {
        Logger.trace()
    }
}
