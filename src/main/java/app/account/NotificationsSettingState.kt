/*
 * Two view states: Init is the starting value, and ShowReviewSettings reveals the reviews row.
 */
package app.account

import app.tracing.Logger

/**
 * View specific state for displaying UI.
 */
sealed class NotificationsSettingState {
    object Init : NotificationsSettingState() { init { Logger.logCreate() } }

    object ShowReviewSettings : NotificationsSettingState() { init { Logger.logCreate() } }

    init { Logger.logCreate() }
}
