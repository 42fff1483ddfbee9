package app.checkout

/**
 * Basic agreement state. Singular and plural forms are separate constants, so matching one never
 * matches the other.
 */
enum class PurchaseAgreementStatus {
    /**
     * Initial condition
     */
    UNKNOWN,

    /**
     * No line item requires a purchase agreement
     */
    NO_PURCHASE_AGREEMENTS_REQUIRED,

    /**
     * More than one purchase agreement is pending
     */
    PENDING_PURCHASE_AGREEMENTS,

    /**
     * A single purchase agreement is pending
     */
    PENDING_PURCHASE_AGREEMENT,

    /**
     * All of several required purchase agreements are signed
     */
    PURCHASE_AGREEMENTS_SIGNED,

    /**
     * The only required purchase agreement is signed
     */
    PURCHASE_AGREEMENT_SIGNED
}
