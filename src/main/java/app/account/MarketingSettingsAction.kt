package app.account

/**
 * Loads the marketing settings screen sends to MarketingSettingsStateMachine.submitAction.
 */
sealed class MarketingSettingsAction {
    object LoadTenantConfig : MarketingSettingsAction()

    object LoadAccount : MarketingSettingsAction()
}
