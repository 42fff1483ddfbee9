/*
 * Runs the classes-completed screen. A Retrieve action first fetches locations. Success on that
 * fetch stores the location count and starts the achievements fetch. Each ApiState from either
 * flow becomes a HomeState passed to the ProfileListener. Both collections run in the injected
 * scope, and each job is cancelled before it is replaced. The two flows share locationsCount, so
 * the location step must succeed before achievements report.
 */
package app.account

import javax.inject.Inject
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AchievementsRepository
import app.repository.LocationRepository
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Achievements
import com.caldano.gritty.repository.models.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ClassesCompletedStateMachine @Inject constructor(
        private val coroutineScope: CoroutineScope,
        private val dispatcher: DispatcherProvider,
        private val stateCallback: ProfileListener,
        private val achievementsRepository: AchievementsRepository,
        private val locationRepository: LocationRepository,
) {

    /**
     * Job for the achievements collection. It is cancelled on every restart, so repeated location
     * successes leave only one achievements collector running.
     */
    private var retrieveJob: Job? = null
    /**
     * Job for the location collection, replaced on each Retrieve action.
     */
    private var locationsJob: Job? = null
    /**
     * Set only when the location flow succeeds and read when achievements succeed. It is 0 until
     * the first location success.
     */
    private var locationsCount = 0

    init {
        Logger.logCreate()
    }

    /**
     * Sends a form error to the listener as a message. The exception and the default form error
     * text are both handed to ErrorStrings.getExceptionMessage.
     */
    private fun showFormError(e: FormException) {
        Logger.logMethodEntry()
        stateCallback.onProfileEvent(
            HomeState.Message(
                ErrorStrings.getExceptionMessage(
                    e,
                    FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
                )
            )
        )
    }

    private fun retrieveClassesCompleted() {
        Logger.logMethodEntry()
        retrieveJob?.cancel()
        // onEach sits upstream of flowOn, so these listener calls run on the IO dispatcher, not
        // the scope's own dispatcher.
        retrieveJob = achievementsRepository.getAchievements().onEach { state: ApiState<Achievements> ->
            Logger.logDebug { "onEach: classesCompletedRetrievalFlowCollection  achievements=$state" }
            when (state) {
                is ApiState.Loading -> {
                    Logger.logDebug { "ApiState.Loading" }
                    stateCallback.onProfileEvent(HomeState.Empty)
                }

                is ApiState.Success -> {
                    Logger.logDebug { "ApiState.Success" }
                    // Sends the achievements model together with the count stored by the location
                    // step.
                    stateCallback.onProfileEvent(HomeState.Success(state.model, locationsCount))
                }

                is ApiState.Error -> {
                    Logger.logDebug { "ApiState.Error" }
                    val throwable = state.throwable
                    when (throwable) {
                        is FormException -> {
                            Logger.logDebug { "FormException" }
                            showFormError(throwable)
                        }

                        else -> {
                            Logger.logDebug { "ApiState Error else" }
                            stateCallback.onProfileEvent(
                                HomeState.Message(
                                    ErrorStrings.getExceptionMessage(state.throwable)
                                )
                            )
                        }
                    }
                    // Both error branches end here, so the listener gets two events: a Message,
                    // then Initial.
                    stateCallback.onProfileEvent(HomeState.Initial)
                }
            }
        }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)
    }

    private fun retrieveLocationsCountThenClassesCompleted() {
        Logger.logMethodEntry()
        locationsJob?.cancel()
        // Only Success moves on to achievements. A location error sends a Message with no Initial
        // reset, unlike an achievements error.
        locationsJob = locationRepository.getLocations(1).onEach { state: ApiState<List<Location>> ->
            Logger.logDebug { "onEach: locationssRetrievalFlowCollection  locationList=$state" }
            when (state) {
                is ApiState.Loading -> {
                    Logger.logDebug { "ApiState.Loading" }
                    stateCallback.onProfileEvent(HomeState.Empty)
                }
                is ApiState.Success -> {
                    // The location count is needed by the classes completed result, so fetch it first
                    locationsCount = locationRepository.countLocations
                    Logger.logDebug { "ApiState.Success. countLocations=$locationsCount" }
                    // Each location Success emission restarts the achievements fetch and cancels
                    // any fetch still running.
                    retrieveClassesCompleted()
                }
                is ApiState.Error -> {
                    Logger.logDebug { "ApiState.Error" }
                    stateCallback.onProfileEvent(
                        HomeState.Message(ErrorStrings.getExceptionMessage(state.throwable))
                    )
                }
            }
        }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)
    }

    /**
     * Public entry point. Retrieve starts the chain: locations first, then achievements.
     */
    fun onAction(action: ClassesCompletedAction) {
        Logger.logMethodEntry { "action=$action" }

        when (action) {
            is ClassesCompletedAction.Retrieve -> {
                Logger.logDebug { "ClassesCompletedAction.Retrieve" }
                retrieveLocationsCountThenClassesCompleted()
            }
            // Share only writes a log line and sends no state.
            ClassesCompletedAction.Share -> Logger.logDebug { "TODO: share action=$action" }
        }
    }
}
