/*
 * States that carry nothing are singleton objects; TenantConfigLoaded, AccountLoaded and ShowError
 * are data classes, so two of them with equal contents compare equal.
 */
package app.account

import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig

/**
 * What MarketingSettingsStateMachine reports to the marketing settings screen.
 */
sealed class MarketingSettingsState {
    object Initial : MarketingSettingsState()

    object ShowLoading : MarketingSettingsState()

    object ShowSavingToggle : MarketingSettingsState()

    data class TenantConfigLoaded(val config: TenantConfig) : MarketingSettingsState()

    data class AccountLoaded(val account: Account) : MarketingSettingsState()

    object ToggleSaved : MarketingSettingsState()

    object ClearLoading : MarketingSettingsState()

    data class ShowError(val message: String) : MarketingSettingsState()
}
