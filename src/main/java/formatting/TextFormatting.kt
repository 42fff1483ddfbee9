/*
 * Supplies the active TextFormatter; customFormatter overrides the default when set.
 */
package formatting

import app.checkout.CheckoutState

object TextFormatting {
    private val defaultFormatter: TextFormatter = DefaultFormatter()
    private var customFormatter = null as TextFormatter?

    val formatter: TextFormatter
        get() = customFormatter ?: defaultFormatter

    private class DefaultFormatter : TextFormatter {
        /**
         * Ignores the code and the state and returns tagId, or "" when tagId is null.
         */
        override fun format(code: Int, tagId: String?, state: CheckoutState?): String = tagId ?: ""
    }
}
