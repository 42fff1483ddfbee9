/*
 * Turns marketing-settings requests into repository flows and forwards each emitted API state to
 * the view callback as a MarketingSettingsState. Every call builds a flow, applies flowOn with the
 * IO dispatcher, and starts collecting it in the injected scope, so the call returns at once and
 * updates arrive later. Loading maps to a spinner state and success to a saved or loaded state.
 * Error maps to ClearLoading followed by ShowError. The Job from launchIn is discarded, so a new
 * call never cancels an earlier one and overlapping requests can interleave their updates.
 */
package app.account

import javax.inject.Inject
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.repository.TenantRepository
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.TenantConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * MV* pattern State machine for Marketing Settings Screen
 */
class MarketingSettingsStateMachine @Inject constructor(
    private val accountRepository: AccountRepository,
    private val tenantRepository: TenantRepository,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: ChangePasswordView,
    private val coroutineScope: CoroutineScope
) {

    init {
        Logger.logCreate()
    }

    /**
     * Saves the email marketing opt-in under the key is_marketing_allowed, passing role and pageId
     * through unchanged even when null.
     */
    fun setEmailMarketingToggleSwitch(isChecked: Boolean, role: String?, pageId: String?) {
        Logger.logDebug()

        // onEach comes before flowOn, so this block, including every stateCallback.update, runs on
        // the IO dispatcher rather than on the scope's own dispatcher.
        accountRepository.updateOptInSetting("is_marketing_allowed", isChecked, role, pageId).onEach { accountState ->
            Logger.logProvide { "onEach: accountState=$accountState"}

            if (accountState is ApiState.Loading) {
                Logger.logProvide { "ApiState.Loading" }
                // Toggle saves report ShowSavingToggle, which keeps them apart from the
                // ShowLoading used by full loads.
                stateCallback.update(MarketingSettingsState.ShowSavingToggle)
            } else if (accountState is ApiState.Success<Completion>) {
                Logger.logProvide { "ApiState.Success - model=${accountState.model}" }

                // The returned Completion is only logged; the view gets a bare ToggleSaved.
                stateCallback.update(MarketingSettingsState.ToggleSaved)
            } else if (accountState is ApiState.Error<Completion>) {
                Logger.logProvide { "ApiState.Error" }

                // turn off fancy loading animation
                stateCallback.update(MarketingSettingsState.ClearLoading)

                // The throwable becomes display text through ErrorStrings.getExceptionMessage; a
                // state matching none of the three branches produces no update.
                stateCallback.update(MarketingSettingsState.ShowError(ErrorStrings.getExceptionMessage(accountState.throwable)))
            }
        }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)
    }

    /**
     * Handles the SMS opt-in the same way as the email toggle, except that it uses the key
     * is_opted_in_to_sms.
     */
    fun setSmsTextingToggleSwitch(isChecked: Boolean, role: String?, pageId: String?) {
        Logger.logDebug()

        accountRepository.updateOptInSetting("is_opted_in_to_sms", isChecked, role, pageId).onEach { accountState ->
            Logger.logProvide { "onEach: accountState=$accountState"}

            if (accountState is ApiState.Loading) {
                Logger.logProvide { "ApiState.Loading" }
                stateCallback.update(MarketingSettingsState.ShowSavingToggle)
            } else if (accountState is ApiState.Success<Completion>) {
                Logger.logProvide { "ApiState.Success - model=${accountState.model}" }

                stateCallback.update(MarketingSettingsState.ToggleSaved)
            } else if (accountState is ApiState.Error<Completion>) {
                Logger.logProvide { "ApiState.Error" }

                // turn off fancy loading animation
                stateCallback.update(MarketingSettingsState.ClearLoading)

                stateCallback.update(MarketingSettingsState.ShowError(ErrorStrings.getExceptionMessage(accountState.throwable)))
            }
        }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)
    }

    /**
     * Matches the action by equality against the two load actions; any other action starts
     * nothing.
     */
    fun submitAction(action: MarketingSettingsAction) {
        Logger.logDebug()

        if (action == MarketingSettingsAction.LoadTenantConfig) {

            Logger.logProvide { "MarketingSettingsAction.Init" }

            // Each emission from the tenant config flow is mapped to a screen state in the order
            // it arrives.
            tenantRepository.getTenantConfig().onEach { configState ->
                Logger.logProvide { "onEach: configState=$configState"}

                if (configState is ApiState.Loading) {
                    Logger.logProvide { "ApiState.Loading" }
                    stateCallback.update(MarketingSettingsState.ShowLoading)
                } else if (configState is ApiState.Success<TenantConfig>) {
                    Logger.logProvide { "ApiState.Success:" }
                    // On success the loaded TenantConfig model travels inside the state to the
                    // view.
                    stateCallback.update(MarketingSettingsState.TenantConfigLoaded(configState.model))
                } else if (configState is ApiState.Error<TenantConfig>) {
                    Logger.logProvide { "ApiState.Error" }

                    // turn off fancy loading animation
                    stateCallback.update(MarketingSettingsState.ClearLoading)

                    // As with the toggles, ClearLoading is sent before ShowError, so the view
                    // receives two updates for one failure.
                    stateCallback.update(MarketingSettingsState.ShowError(ErrorStrings.getExceptionMessage(configState.throwable)))
                }
            }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)

        } else if (action == MarketingSettingsAction.LoadAccount) {
            Logger.logProvide { "MarketingSettingsAction.LoadAccount" }

            // Loading the account reuses ShowLoading and the same error sequence as the tenant
            // config load.
            accountRepository.fetchAccount().onEach { accountState ->
                Logger.logProvide { "onEach: accountState=$accountState"}

                if (accountState is ApiState.Loading<Account>) {
                    Logger.logProvide { "ApiState.Loading" }
                    stateCallback.update(MarketingSettingsState.ShowLoading)
                } else if (accountState is ApiState.Success<Account>) {
                    Logger.logProvide { "ApiState.Success - model=${accountState.model}" }

                    // On success the fetched Account travels inside AccountLoaded to the view.
                    stateCallback.update(MarketingSettingsState.AccountLoaded(accountState.model))
                } else if (accountState is ApiState.Error<Account>) {
                    Logger.logProvide { "ApiState.Error" }

                    // turn off fancy loading animation
                    stateCallback.update(MarketingSettingsState.ClearLoading)

                    stateCallback.update(MarketingSettingsState.ShowError(ErrorStrings.getExceptionMessage(accountState.throwable)))
                }
            }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)
        }
    }
}
