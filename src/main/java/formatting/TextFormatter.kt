/*
 * Contract for building display text from a code, tag and checkout state.
 */
package formatting

import app.checkout.CheckoutState

interface TextFormatter {
    fun format(code: Int, tagId: String?, state: CheckoutState?): String
}
