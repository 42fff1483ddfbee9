/*
 * Single-method contract for consuming each InAppReviewPromptAction, including the no-op.
 */
package app.account

interface ReviewPromptActionHandler {
    fun handle(inAppReviewPromptAction: InAppReviewPromptAction)
}
