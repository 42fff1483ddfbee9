/*
 * Turns a PromptResult into the next step of the notification settings flow. Accepted may set the
 * holder's state to ShowReviewSettings, Declined pushes the marketing settings screen, and
 * Dismissed pushes the reviews setting screen. Each result either changes the holder's state or
 * pushes a screen, never both.
 */
package app.account

import javax.inject.Inject
import app.featureflags.FeatureFlagStore
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.Navigator

class NotificationsSettingStateMachine @Inject constructor(
    private val navigator: Navigator,
    private val featureFlagManager: FeatureFlagStore,
    private val stateCallback: NotificationsSettingStateHolder,
) {

    fun handleAction(action: PromptResult) {
        Logger.logEnter()

        when (action) {
            PromptResult.Accepted -> {
                Logger.logInfo { "NotificationsSettingAction.Init" }
                // When the CSAT flag is off, Accepted has no effect: the state is left as it was
                // and nothing is pushed.
                if (featureFlagManager.getIsCsatDialogEnabled()) {
                    Logger.logInfo { "NotificationsSettingStateMachine : CSAT dialog is enabled" }
                    stateCallback.state = NotificationsSettingState.ShowReviewSettings
                }
            }
            PromptResult.Declined -> {
                Logger.logInfo { "NotificationsSettingAction.ShowMarketingSetting" }
                // A new fragment instance is built for every Declined result.
                navigator.push(MarketingSettingsFragment())
            }
            PromptResult.Dismissed -> {
                Logger.logInfo { "NotificationsSettingAction.ShowReviewsSetting" }
                // A new fragment instance is built for every Dismissed result.
                navigator.push(ReviewsSettingFragment())
            }
        }
    }
}
