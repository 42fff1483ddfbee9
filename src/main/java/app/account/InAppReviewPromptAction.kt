package app.account

import app.tracing.Logger

/**
 * [InAppReviewPromptAction] is the action handled by [ReviewPromptActionHandler]:
 * * [ToggleInAppReviewPrompt] -- toggles the in-app review prompt
 * * [UpdateInAppReviewPromptAndFrequency] -- updates the in-app review prompt and its frequency
 */
sealed class InAppReviewPromptAction {
    /**
     * Carries only the toggle's checked value.
     */
    data class ToggleInAppReviewPrompt(val isChecked: Boolean) : InAppReviewPromptAction() { init { Logger.logCreate() } }
    /**
     * The frequency may be null alongside the checked flag.
     */
    data class UpdateInAppReviewPromptAndFrequency(val isChecked: Boolean, val promptFrequency: String?) :
        InAppReviewPromptAction() { init { Logger.logCreate() } }

    /**
     * Action that does nothing.
     */
    object NoOpAction: InAppReviewPromptAction() { init { Logger.logCreate() } }

    init { Logger.logCreate() }
}
