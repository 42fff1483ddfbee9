/*
 * Lists the four actions that GooglePayViewModel relays.
 */
package app.ui

enum class GooglePayAction{
    INIT_GOOGLE_PAY,
    SHOW,
    HIDE,
    PAYMENT_SUCCESSFUL
}
