/*
 * Contract for showing an alert; the affirm action and the negative button text both default to
 * null.
 */
package app.ui

interface AlertDisplay {
    fun showAlert(
        title: String,
        message: String,
        affirmText: String,
        affirmAction: (() -> Unit)? = null,
        negativeText: String? = null
    )
}
