/*
 * Product variant choice: quantity defaulting to one, chosen options by key, and the latest picked
 * pair.
 */
package app.checkout

import app.tracing.Logger

data class VariantSelection(
    val qty: Int = 1,
    val selectedOptionsMap: Map<String, String?>,
    val newlySelectedOption: Pair<String, String>? = null
) {
    init {
        Logger.logCreate()
    }
}
