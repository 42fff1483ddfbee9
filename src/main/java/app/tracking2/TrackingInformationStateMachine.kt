/*
 * Drives the tracking-consent screen by turning each ConsentEvent into repository calls, settings
 * writes and states pushed to stateCallback. INIT collects the consent copy flow and maps each
 * ApiState to Loading, Success or Error, storing the copy's version first on success. OPT_IN
 * builds a form from that stored version with both opt-ins set. On success it enables the
 * analytics tracker and persists the flags before emitting OptInSuccess. MANAGE_SETTINGS records a
 * timestamp and opens the settings screen, and each network branch keeps its own Job so repeating
 * the event replaces the earlier collection.
 */
package app.tracking2

import javax.inject.Inject
import analytics.AnalyticsTracker
import app.core.DispatcherProvider
import app.repository.AccountRepository
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.ActionStateBase
import app.ui.StateConsumer
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime

class TrackingInformationStateMachine @Inject constructor(
    private val stateCallback: StateConsumer<TrackingInformationState>,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val settings: SettingsHolder,
    private val analytics: AnalyticsTracker,
    private val navigator: Navigator,
) : ActionStateBase<ConsentEvent, TrackingInformationState>() {
    /**
     * Holds the running consent-copy collection, so a repeated INIT cancels it and two fetches
     * never push states at the same time.
     */
    private var initJob: Job? = null
    /**
     * Holds the running consent submission, which each OPT_IN replaces in the same way.
     */
    private var optInJob: Job? = null

    /**
     * Writes only when the version differs, so fetching the same copy again leaves settings
     * untouched.
     */
    private fun storeVersionIfChanged(version: String) {
        if (settings.analyticsSettings.trackingCopyVersion != version) {
            settings.analyticsSettings.trackingCopyVersion = version
        }
    }

    fun handleAction(action: ConsentEvent) {
        // Events with no branch here fall to else and are ignored.
        when (action) {
            ConsentEvent.INIT -> {
                Logger.instance.logDebug {
                    "TrackingInformationAction.INIT"
                }
                initJob?.cancel()
                // flowOn covers the fetch and the onEach above it, so the state callbacks run on
                // the IO dispatcher; launchIn ties the job's lifetime to coroutineScope.
                initJob = accountRepository.fetchTrackingConsentCopy()
                    .onEach {
                        when (it) {
                            is ApiState.Success -> {
                                Logger.instance.logDebug {
                                    "ApiState.Success: response->${it.model}"
                                }
                                // The version is stored before Success is emitted, so an OPT_IN
                                // sent in reaction to Success already reads the new version.
                                storeVersionIfChanged(it.model.version)
                                stateCallback.accept(TrackingInformationState.Success(it.model))
                            }
                            is ApiState.Loading -> {
                                Logger.instance.logDebug {
                                    "ApiState.Loading"
                                }
                                stateCallback.accept(TrackingInformationState.Loading)
                            }
                            is ApiState.Error -> {
                                Logger.instance.logDebug {
                                    "ApiState.Error"
                                }
                                stateCallback.accept(TrackingInformationState.Error)
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }

            ConsentEvent.OPT_IN -> {
                Logger.instance.logDebug {
                    "TrackingInformationAction.OPT_IN"
                }
                optInJob?.cancel()
                // The version is read from settings at call time; if INIT has not yet succeeded,
                // it is whatever was stored before.
                val form = accountRepository.buildTrackingConsentForm(
                    version = settings.analyticsSettings.trackingCopyVersion,
                    optInAnalytics = true,
                    optInMarketing = true
                )
                optInJob = accountRepository.submitTrackingConsent(form)
                    .onEach {
                        when (it) {
                            is ApiState.Success -> {
                                Logger.instance.logDebug {
                                    "ApiState.Success: Completion"
                                }
                                // The tracker and the persisted flags are set before OptInSuccess
                                // is emitted, so consumers of that state see tracking already
                                // enabled.
                                analytics.setTrackingEnabled(true)
                                settings.analyticsSettings.isAnalyticsEnabled = true
                                settings.analyticsSettings.lastTrackingDialogShownDate = DateTime.now().millis
                                stateCallback.accept(TrackingInformationState.OptInSuccess)
                            }
                            is ApiState.Loading -> {
                                // Unlike INIT, loading during opt-in emits no state.
                                Logger.instance.logDebug {
                                    "ApiState.Loading"
                                }
                            }
                            is ApiState.Error -> {
                                Logger.instance.logDebug {
                                    "ApiState.Error -> ${it.throwable}"
                                }
                                stateCallback.accept(TrackingInformationState.OptInError(it.throwable))
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }

            ConsentEvent.MANAGE_SETTINGS -> {
                Logger.instance.logDebug {
                    "TrackingInformationAction.MANAGE_SETTINGS - navigator.show(TrackingSettingsFragment())"
                }
                // Recorded as epoch milliseconds, in the same field the opt-in success path sets.
                settings.analyticsSettings.lastTrackingDialogShownDate = DateTime.now().millis
                navigator.show(TrackingSettingsFragment())
            }
            else -> Unit
        }
    }
}
