/*
 * Module-internal list of profile actions: logging out, plus seven navigation destinations.
 */
package app.account

internal enum class ProfileAction {
    LOG_OUT,
    NAVIGATE_TO_ABOUT,
    NAVIGATE_TO_PAYMENT_METHODS,
    NAVIGATE_TO_PERSONAL_INFO,
    NAVIGATE_TO_PAYMENT_OPTIONS,
    NAVIGATE_TO_PURCHASES,
    NAVIGATE_TO_RESERVATION_HISTORY,
    NAVIGATE_TO_NOTIFICATIONS_SETTING
}
