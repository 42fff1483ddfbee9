package app.checkout

/**
 * Singular and plural forms are separate constants, so matching one never matches the other.
 */
enum class PurchaseAgreementStatus {
    UNKNOWN,
    NO_PURCHASE_AGREEMENTS_REQUIRED,
    PENDING_PURCHASE_AGREEMENTS,
    PENDING_PURCHASE_AGREEMENT,
    PURCHASE_AGREEMENTS_SIGNED,
    PURCHASE_AGREEMENT_SIGNED
}
