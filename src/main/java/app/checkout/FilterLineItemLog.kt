/*
 * Renders the captured line item into text anew on each invocation.
 */
package app.checkout

import com.caldano.gritty.repository.models.LineItem

class FilterLineItemLog(private val lineItem: LineItem) :
    Function0<String> by { "filter: LineItem=$lineItem" }
