package app.checkout

/**
 * Log text for an action posted to the checkout state machine.
 */
class PostEventLog(private val event: PaymentFlowAction) :
    Function0<String> by { "postEvent($event)" }
