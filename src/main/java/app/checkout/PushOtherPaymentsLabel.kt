/*
 * Supplies one constant navigation label through Function0 delegation on each call.
 */
package app.checkout

class PushOtherPaymentsLabel : Function0<String> by { "navigator.push(OtherPaymentsFragment)" }
