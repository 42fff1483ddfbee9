/*
 * Holds the field key for the current password in account deletion.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object AccountDeletionFieldKeys {
    init { Logger.logCreate() }

    const val PASSWORD = "current_password"
}
