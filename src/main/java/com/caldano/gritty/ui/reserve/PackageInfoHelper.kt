/*
 * Keeps the values of one reservation session in mutable fields of an injectable helper, and reset
 * puts every field back to its starting value.
 */
package com.caldano.gritty.ui.reserve

import javax.inject.Inject
import app.tracing.Logger
import app.adapter.Component2

class PackageInfoHelper @Inject constructor() {

    companion object {
        /**
         * This flag lives in the companion, so all instances share it, and calling reset on any
         * one of them clears it for every one.
         */
        var sessionActive: Boolean = false
    }

    //Local session state
    var primaryAction: ClassListState.PrimaryActionUpdated? = null
    var paymentState: ClassListState.PaymentStep.Show? = null
    var productId: String? = null
    var transactionId: String? = null
    var guestChecked: Boolean = false
    var submitting: Boolean = false
    var components: List<Component2>? = null
    var pendingAgreements: List<Component2>? = null

    init {
        Logger.traceInit()
    }

    fun reset() {
        Logger.traceCall()
        sessionActive = false
        paymentState = null
        primaryAction = null
        productId = null
        transactionId = null
        guestChecked = false
        submitting = false
        components = null
        pendingAgreements = null
    }
}
