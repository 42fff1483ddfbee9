package app.ui

/**
 * A message for the screen to show, sent through the alert relay (CheckoutViewModel).
 */
data class ObservableResponse(val message: String)
