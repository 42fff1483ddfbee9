package app.checkout

/**
 * A single callback receives each redemption result as it arrives.
 */
interface CheckoutListener {

    /**
     * @param result a [RedemptionResult] object.
     */
    fun onUpdate(result: RedemptionResult)
}
