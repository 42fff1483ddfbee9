/*
 * Single constant holding the user_id key string for API models.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object UserIdKey {
    const val USER_ID = "user_id"

    init {
        Logger.trace()
    }
}
