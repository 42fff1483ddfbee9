package app.checkout

/**
 * The event must be an EventPayload; any other event makes invoke() throw ClassCastException.
 */
class PostEventLog(private val event: CheckoutEvent) :
    Function0<String> by { "postEvent(${(event as CheckoutEvent.EventPayload).payload()})" }
