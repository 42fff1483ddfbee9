package app.ui

/** A screen that checks members in; the check-in dialogs it shows (location permission, geo check-in) answer on its relays. */
interface CheckInScreen {
    val geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>
    val loadingEventSender: @JvmSuppressWildcards MessageSink<VisibilityState>
}
