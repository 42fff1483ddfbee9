/*
 * Drives the tracking-consent bottom sheet by loading consent copy, relaying UI intents and
 * submitting the user's choice, and it reports every outcome to a TrackingSheetListener as
 * TrackingSheetEvent values. A performance-toggle flow, collected from construction onward, keeps
 * the mutable trackingEnabled flag in step with the sheet's switch. That flag is sent as the
 * marketing opt-in on save and is written back to TrackingSettings only once the save succeeds.
 * Fetch and save each run as a flow launched in the injected scope, and the previous job of the
 * same kind is cancelled first so a stale request stops emitting events. Copy cached from a
 * successful fetch is reused whenever the components are redrawn.
 */
package app.tracking2

import javax.inject.Inject
import android.content.res.Resources
import app.components.PerformanceTrackingToggleState
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.MixpanelTracker
import app.repository.AccountRepository
import app.repository.TenantConfigStore
import app.settings.TrackingSettings
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.ActivityMessage
import app.ui.FlowSource
import app.ui.MessageSink
import app.ui.NamedBase
import analytics.AnalyticsTracker
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.TrackingConsentForm
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@JvmSuppressWildcards
class TrackingSettingsStateMachine @Inject constructor(private val coroutineScope: CoroutineScope,
                                   private val dispatcher: DispatcherProvider,
                                   private val stateCallback: TrackingSheetListener,
                                   private val accountRepository: AccountRepository,
                                   private val resources: Resources,
                                   private val analyticsSettings: TrackingSettings,
                                   private val analytics: AnalyticsTracker,
                                   private val activityEventSender: MessageSink<NamedBase>,
                                   private val marianaSettings: SettingsHolder,
                                   private val sharedPrefsRepository: TenantConfigStore,
                                   performanceTrackingToggleEventReceiver: FlowSource<PerformanceTrackingToggleState>,
                                   private val mixpanelAPIWrapper: MixpanelTracker
) {
    /**
     * Handles to the running fetch and save collections, kept so that a new request can cancel the
     * old one; both stay null until the first request of their kind.
     */
    private var cookieRetrievalJob: Job? = null
    private var cookieSaveJob: Job? = null

    /**
     * Holds the last successfully fetched copy and stays null until a fetch succeeds;
     * UpdateComponents passes it on as is, even when it is null.
     */
    private var trackingConsentCopy: TrackingConsentCopy? = null

    /**
     * Starts from the stored analytics preference and is then overwritten by toggle events, so it
     * can differ from the stored setting until a save succeeds.
     */
    var trackingEnabled = analyticsSettings.isAnalyticsEnabled

    init {
        Logger.logInit()

        // Runs for the lifetime of coroutineScope, mapping SELECTED to true and UNSELECTED to
        // false; flowOn moves only the upstream emission onto the IO dispatcher.
        performanceTrackingToggleEventReceiver.flow.onEach {
            Logger.logLambda { "onEach: Performance Toggle -> ${it.name}" }
            trackingEnabled = when(it) {
                PerformanceTrackingToggleState.SELECTED -> true
                PerformanceTrackingToggleState.UNSELECTED -> false
            }
        }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)
    }

    /**
     * Passes FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE alongside the exception, whereas the
     * non-form error path calls getExceptionMessage without it.
     */
    private fun showFormError(e: FormException) {
        Logger.logTrace()
        stateCallback.onSheetEvent(TrackingSheetEvent.Message(ErrorStrings.getExceptionMessage(e,
            FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE)))
    }

    private fun retrieveCookieSettings() {
        Logger.logTrace()
        // Cancelling first stops an earlier fetch from emitting events after this one has started.
        cookieRetrievalJob?.cancel()
        cookieRetrievalJob = accountRepository.fetchTrackingConsentCopy()
            .onEach { trackingConsentResponse ->
                Logger.logLambda {
                    "onEach: cookieSettingsRetrievalFlowCollection  trackingConsentResponse=$trackingConsentResponse"
                }
                when (trackingConsentResponse) {
                    is ApiState.Loading -> {

                        Logger.logLambda {  "ApiState.Loading" }

                        // Every Loading state sends a Retry event to the sheet.
                        stateCallback.onSheetEvent(TrackingSheetEvent.Retry)
                    }
                    is ApiState.Success -> {

                        Logger.logLambda {  "ApiState.Success" }

                        val result = trackingConsentResponse.model
                        val trackingCopyVersion = result.version
                        // The version is stored before the copy is cached, and saveCookieSettings
                        // later builds its form from this stored version.
                        saveConsentVersion(trackingCopyVersion)
                        trackingConsentCopy = result
                        stateCallback.onSheetEvent(
                            TrackingSheetEvent.UpdateComponents(trackingConsentCopy)
                        )
                    }
                    is ApiState.Error -> {

                        Logger.logLambda {  "ApiState.Error" }

                        // A FormException goes through showFormError, while any other throwable
                        // becomes a plain message.
                        if (trackingConsentResponse.throwable is FormException) {

                            Logger.logLambda {  "FormException" }

                            showFormError(trackingConsentResponse.throwable)
                        } else {

                            Logger.logLambda {  "ApiState Error else" }

                            stateCallback.onSheetEvent(
                                TrackingSheetEvent.Message(
                                    ErrorStrings.getExceptionMessage(trackingConsentResponse.throwable))
                            )
                        }
                        // SheetOpened is sent after the error message in both error branches, but
                        // it is not sent on success.
                        stateCallback.onSheetEvent(TrackingSheetEvent.SheetOpened)
                    }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    private fun saveCookieSettings() {

        Logger.logTrace()

        // The analytics opt-in is always true and only the marketing opt-in follows the toggle, so
        // switching off sends optInAnalytics=true with optInMarketing=false.
        val trackingConsentForm = accountRepository.buildTrackingConsentForm(
            analyticsSettings.trackingCopyVersion,
            optInAnalytics = true,
            optInMarketing = trackingEnabled
        )

        Logger.logLambda { "trackingConsentForm -> $trackingConsentForm" }

        // Cancelling first means a repeated save reports only through the newest collection.
        cookieSaveJob?.cancel()
        cookieSaveJob = accountRepository.submitTrackingConsent(trackingConsentForm).onEach { apiState ->
            when (apiState) {
                is ApiState.Loading -> {

                    Logger.logLambda {  "ApiState.Loading" }

                    //In progress
                }

                is ApiState.Success -> {

                    Logger.logLambda {  "ApiState.Success" }

                    val message = resources.getString(R.string.cookie_settings_saved)
                    activityEventSender.send(ActivityMessage(message))
                    // Settings change only here, after a success; for example, toggling off and
                    // then saving successfully sets isAnalyticsEnabled to false, disables
                    // analytics, opts out of the Mixpanel wrapper and sends
                    // DismissBottomSheet(false).
                    analyticsSettings.isAnalyticsEnabled = trackingEnabled
                    analytics.setTrackingEnabled(trackingEnabled)

                    // When tracking is enabled, the user id from the settings holder is aliased;
                    // otherwise the wrapper is opted out.
                    if (trackingEnabled) {
                        val userId = marianaSettings.userSettings.userSettingsUserId
                        mixpanelAPIWrapper.alias(userId)
                    } else {
                        mixpanelAPIWrapper.optOut()
                    }

                    stateCallback.onSheetEvent(TrackingSheetEvent.DismissBottomSheet(trackingEnabled))
                }

                is ApiState.Error -> {
                    // On failure the stored settings are left unchanged, yet the sheet is still
                    // dismissed and carries the current, unsaved trackingEnabled value.
                    val message = ErrorStrings.getExceptionMessage(apiState.throwable)
                    activityEventSender.send(
                        ActivityMessage(message)
                    )

                    stateCallback.onSheetEvent(TrackingSheetEvent.DismissBottomSheet(trackingEnabled))
                }
            }
        }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    private fun saveConsentVersion(trackingCopyVersion: String) {

        Logger.logTrace()

        // Writes the version only when it differs from the stored one, so an unchanged version
        // causes no write.
        if (analyticsSettings.trackingCopyVersion != trackingCopyVersion) {
            analyticsSettings.trackingCopyVersion = trackingCopyVersion
        }
    }

    /**
     * ResetComponents refetches the copy, UpdateComponents redraws with the cached copy and the
     * expansion flags, and CollapseComponents triggers a save.
     */
    fun handleAction(action: TrackingComponentsIntent) {
        Logger.logTrace()
        when(action) {
            is TrackingComponentsIntent.ResetComponents -> {

                Logger.logLambda { "TrackingSettingsAction.RetrieveCookieSettings" }

                retrieveCookieSettings()
            }

            is TrackingComponentsIntent.UpdateComponents -> {

                Logger.logLambda {  "TrackingSettingsAction.UpdateComponents" }

                stateCallback.onSheetEvent(
                    TrackingSheetEvent.UpdateComponents(
                        trackingConsentCopy, action.isStrictlyNecessaryExpanded,
                        action.isPerformanceTrackingExpanded
                    )
                )
            }

            is TrackingComponentsIntent.CollapseComponents -> {

                Logger.logLambda {  "TrackingSettingsAction.SaveSettings" }

                saveCookieSettings()
            }
        }
    }
}
