package analytics

/**
 * A screen reached after a completed step; sent as an analytics event named after the constant in lower case.
 */
enum class ScreenName : TrackedEvent {
    BUY_DISCOUNT_SUCCESS,
    BUY_REDEEM_GIFT_CARD_SUCCESS,
    GOOGLE_PAY_PURCHASE_SUCCESS,
    PAYMENT_METHODS_ADD_NEW_CARD,
    RESERVATION_GUEST_SUCCESS,
    RESERVATION_SUCCESS,
    SIGN_UP_CREATE_USER_SUCCESS;

    override val event: String get() = name.lowercase()
}
