/*
 * Renders the captured line item on each invoke, differing from FilterLineItemLog only by its
 * prefix.
 */
package app.checkout

import com.caldano.gritty.repository.models.LineItem

class MapLineItemLog(private val lineItem: LineItem) :
    Function0<String> by { "map: LineItem=$lineItem" }
