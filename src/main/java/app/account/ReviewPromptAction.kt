/*
 * The user actions on the review prompt are dismissing it, picking a frequency, or toggling the
 * in-app prompt. Each construction logs twice, with the base class first.
 */
package app.account

import app.tracing.Logger

sealed class ReviewPromptAction {
    object Dismiss : ReviewPromptAction() {
        init {
            Logger.logCreate()
        }
    }
    /**
     * Each instance is built per selection and logs again. Being a data class, instances with the
     * same frequency are equal.
     */
    data class SelectPromptFrequency(val frequency: ReviewPromptFrequency) : ReviewPromptAction() {
        init {
            Logger.logCreate()
        }
    }
    data class ToggleInAppReviewPrompt(val isChecked: Boolean) : ReviewPromptAction() {
        init {
            Logger.logCreate()
        }
    }
    init {
        Logger.logCreate()
    }
}
