/*
 * JSON field names shared by advertising forms; USER_ID keys the userId error list.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object AdvertisingFormFieldKeys {

    const val USER_ID = "user_id"

    init {
        Logger.logCreation()
    }
}
