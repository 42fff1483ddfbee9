package app.account

/**
 * The update method takes a MarketingSettingsState, not a PasswordChangeState.
 */
interface ChangePasswordView {
    fun update(state: MarketingSettingsState)
}
