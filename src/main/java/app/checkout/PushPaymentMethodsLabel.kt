/*
 * Supplies a constant navigation label, and every instance returns identical text.
 */
package app.checkout

class PushPaymentMethodsLabel : Function0<String> by { "navigator.push(PaymentMethodsFragment)" }
