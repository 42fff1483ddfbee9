/*
 * Supplies one constant label string whenever it is invoked, never changing.
 */
package app.checkout

class FormErrorsElseLabel : Function0<String> by { "formException.formErrors else" }
