/*
 * Translates review prompt actions into stored user settings and into InAppReviewPromptAction
 * calls on the injected ReviewPromptActionHandler. Dismiss and ToggleInAppReviewPrompt both end by
 * telling stateCallback one of two things: the prompt is on with the saved frequency, or it is
 * off. SelectPromptFrequency only stores the choice and sends nothing. Every stored value is read
 * and written through marianaSettings.userSettings.
 */
package app.account

import javax.inject.Inject
import app.tabs.SettingsHolder
import app.tracing.Logger

class ReviewsSettingActionHandler @Inject constructor(
    private val stateCallback: ReviewPromptActionHandler,
    private val marianaSettings: SettingsHolder,
) {

    fun handleAction(action: ReviewPromptAction) {
        Logger.logTrace()
        when (action) {
            // Dismiss writes nothing and re-sends the stored state. If the prompt is enabled with
            // a saved frequency F, stateCallback gets UpdateInAppReviewPromptAndFrequency(true,
            // F). If it is disabled, stateCallback gets ToggleInAppReviewPrompt(false).
            ReviewPromptAction.Dismiss -> {
                Logger.logMessage { "ReviewsSettingAction.Init" }
                if (marianaSettings.userSettings.isInAppReviewPromptEnabled()) {
                    val savedPromptFrequency = marianaSettings.userSettings.selectedPromptFrequency
                    Logger.logMessage { "stateCallback.state = ReviewsSettingState.UpdateInAppReviewPromptAndFrequency" }
                    stateCallback.handle(
                        InAppReviewPromptAction.UpdateInAppReviewPromptAndFrequency(
                            true,
                            savedPromptFrequency
                        )
                    )
                } else {
                    Logger.logMessage { "stateCallback.state = ReviewsSettingState.ToggleInAppReviewPrompt" }
                    stateCallback.handle(
                        InAppReviewPromptAction.ToggleInAppReviewPrompt(
                            false
                        )
                    )
                }
            }
            is ReviewPromptAction.ToggleInAppReviewPrompt -> {
                Logger.logMessage { "ReviewsSettingAction.ToggleInAppReviewPrompt=${action.isChecked}" }
                // The flag is written before the branch, so the stored setting already matches
                // isChecked when stateCallback is called. Turning the prompt on sends the
                // frequency saved earlier, not a new default.
                marianaSettings.userSettings.setInAppReviewPromptEnabled(action.isChecked)
                if (action.isChecked) {
                    val savedPromptFrequency = marianaSettings.userSettings
                        .selectedPromptFrequency
                    Logger.logMessage { "stateCallback.state = ReviewsSettingAction.UpdateInAppReviewPromptAndFrequency" }
                    stateCallback.handle(
                        InAppReviewPromptAction.UpdateInAppReviewPromptAndFrequency(
                            true,
                            savedPromptFrequency
                        )
                    )
                } else {
                    Logger.logMessage { "stateCallback.state = ReviewsSettingState.ToggleInAppReviewPrompt" }
                    stateCallback.handle(
                        InAppReviewPromptAction.ToggleInAppReviewPrompt(
                            false
                        )
                    )
                }
            }
            is ReviewPromptAction.SelectPromptFrequency -> {
                Logger.logMessage { "ReviewsSettingAction.SelectPromptFrequency=${action.frequency.name}" }

                // The frequency is stored by its name, so the stored text changes if that name
                // changes. No callback is sent from this branch, so stateCallback is not told
                // about the new choice.
                marianaSettings.userSettings.setSelectedPromptFrequency(
                    action.frequency.name)
            }
        }
    }
}
