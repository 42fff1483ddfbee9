/*
 * Gson maps the JSON array under "purchase_agreement_signatures" into a list of signature records,
 * logging each instance's creation.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class AgreementSignatureResponse(@SerializedName("purchase_agreement_signatures")
                                      val agreementResponseResult: List<AgreementSignatureResponseData>) {
    init {
        Logger.traceCreation()
    }
}
