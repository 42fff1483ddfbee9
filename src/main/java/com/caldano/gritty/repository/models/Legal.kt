/*
 * Holds terms of service and privacy policy texts, and either may be null.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class Legal(
    val termsOfService: String?,
    val privacyPolicy: String?
) {
    init {
        Logger.instance.log()
    }
}
