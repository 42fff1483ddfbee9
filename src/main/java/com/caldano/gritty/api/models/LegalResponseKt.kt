/*
 * Copies a LegalResponse into the repository Legal model field by field and passes nulls through
 * without defaults.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.Legal

fun LegalResponse.toLegal(): Legal {
    Logger.logExtensionFunction()
    return Legal(
        termsOfService = termsOfService,
        privacyPolicy = privacyPolicy
    )
}
