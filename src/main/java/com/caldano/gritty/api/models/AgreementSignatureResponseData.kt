/*
 * Holds one signature entry as parsed from JSON, with all five fields typed as non-null strings;
 * the id field is not carried over by toAgreementSignatures.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class AgreementSignatureResponseData(@SerializedName("id")
                                      val id: String,
                                      @SerializedName("agreement_id")
                                      val agreementId: String,
                                      @SerializedName("broker_id")
                                      val brokerId: String,
                                      @SerializedName("signed_datetime")
                                      val signedDateTime: String,
                                      @SerializedName("user_id")
                                      val userId: String) {
    init {
        Logger.traceCreation()
    }
}
