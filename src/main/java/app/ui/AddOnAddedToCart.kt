/*
 * Wraps a message string as a NamedBase whose name returns that string; the typealias gives a
 * second name.
 */
package app.ui

import app.tracing.Logger.logConstruct

data class AddOnAddedToCart(private val message: String) : NamedBase(message) {
    init {
        logConstruct()
    }

            override val name: String get() {
                return message
            }
}

typealias AddOnAddedToCartMessage = AddOnAddedToCart
