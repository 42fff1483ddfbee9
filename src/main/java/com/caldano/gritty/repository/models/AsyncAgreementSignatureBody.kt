package com.caldano.gritty.repository.models

import app.tracing.Logger

/**
 * Request body carrying only the signature image, for the async agreement flow.
 */
data class AsyncAgreementSignatureBody(
    val signatureImageFile: String
) {
    init {
        Logger.log()
    }
}
