/*
 * Formats the captured cart with its toString anew each time invoke runs.
 */
package app.checkout

import com.caldano.gritty.repository.models.Cart

class CartLog(private val cart: Cart) : Function0<String> by { "cart=$cart" }
