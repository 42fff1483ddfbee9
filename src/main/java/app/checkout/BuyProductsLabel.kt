/*
 * Produces a fixed call-name label whenever the delegated function is invoked.
 */
package app.checkout

class BuyProductsLabel : Function0<String> by { "productRepository.buyProducts" }
