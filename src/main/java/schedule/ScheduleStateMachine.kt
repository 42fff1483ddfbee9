/*
 * Turns a chosen location, date and pagination into schedule requests and passes their results to
 * the UI through callbacks and a class-list sender. A chain of flatMapLatest calls nests the
 * location, a one-shot default filter, the chosen date and the pagination flow. A new value from
 * an outer flow therefore cancels every inner flow and any request built from it. Only RefreshView
 * starts collecting: it cancels the previous collector, combines the schedule chain with the
 * filter-options request, and maps the merged API state to UI events.
 */
package schedule

import api.interceptor.ApiStates
import app.core.ErrorStrings
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ScheduleStateMachine(
    private val scope: CoroutineScope,
    private val scheduleStateCallback: (ScheduleUiEvent) -> Unit,
    private val setPendingEffect: (ScheduleUiEvent) -> Unit,
    private val scheduleRepositoriesProvider: ScheduleRepositoriesProvider,
    private val classListEventSender: ClassListEventSender,
    private val locationFlow: Flow<LocationRegion>,
    private val dateSelectedFlow: Flow<ScheduleAction.DateSelected>,
    private val paginationFlow: Flow<Pagination>,
) {

    /**
     * Holds the collector started by the last RefreshView so a repeated refresh can cancel it
     * first. It is null until the first refresh.
     */
    private var refreshViewJob: Job? = null

    // Starts every schedule request with an empty filter
    private val scheduleFilterFlow: Flow<ScheduleFilter> = flow {
        Logger.instance.logVerbose { "filterStart" }
        // The flow emits once and completes. Because it is collected again under each new
        // location, the filter goes back to its default whenever the location changes.
        emit(ScheduleFilter())
    }

    /**
     * The request flow is obtained once, when the object is built. Every RefreshView collects this
     * same flow instance.
     */
    private val filterOptionsFlow: Flow<ApiState<ScheduleFilterOptions>> =
        scheduleRepositoriesProvider.filterOptionsRepository().requestScheduleFilterOptions()

    /**
     * Example: location A, date D1 and page P1 produce a request. If the date changes to D2 while
     * that request is loading, the pagination mapping and the pending getSchedule are cancelled. A
     * new request starts once paginationFlow emits for D2.
     */
    private val scheduleFlowState: Flow<Triple<Date, ApiState<PaginatedScheduledClasses>, ScheduleFilter>> =
        locationFlow.flatMapLatest { locationRegion ->
            Logger.instance.logVerbose { "flatMapLatest: locationFlow locationRegion=$locationRegion" }
            scheduleFilterFlow.map { scheduleFilter ->
                Logger.instance.logVerbose { "map: scheduleFilter=$scheduleFilter" }
                // The pair holds the location first and the filter second. The pagination stage
                // reads them by these positions.
                Pair(locationRegion, scheduleFilter)
            }
        }.flatMapLatest { locationRegionScheduleFilter ->
            Logger.instance.logVerbose { "flatMapLatest: locationRegionScheduleFilter=$locationRegionScheduleFilter" }
            dateSelectedFlow.map { dateSelected ->
                Logger.instance.logVerbose { "map: dateSelected=$dateSelected" }
                Pair(locationRegionScheduleFilter, dateSelected)
            }
        }.flatMapLatest { locationRegionScheduleFilterDateSelected ->
            Logger.instance.logVerbose {
                "flatMapLatest: locationRegionScheduleFilterDateSelected=$locationRegionScheduleFilterDateSelected"
            }
            paginationFlow.map { pagination ->
                Logger.instance.logVerbose { "map: pagination=$pagination" }
                // The nested pairs are unpacked by position: first.first is the location,
                // first.second is the filter, and second is the selected date.
                CombinedScheduleState(
                    scheduleFilter = locationRegionScheduleFilterDateSelected.first.second,
                    locationRegion = locationRegionScheduleFilterDateSelected.first.first,
                    dateSelected = locationRegionScheduleFilterDateSelected.second,
                    pagination = pagination,
                )
            }
        }.flatMapLatest { combinedScheduleState ->
            Logger.instance.logVerbose { "flatMapLatest: CombinedScheduleState=$combinedScheduleState" }
            scheduleRepositoriesProvider.scheduleRepository().getSchedule(combinedScheduleState).map { repoState ->
                Logger.instance.logVerbose { "map: repoState=$repoState" }
                // Only the date, the repository state and the filter go downstream. The location
                // and the pagination are dropped here.
                Triple(combinedScheduleState.dateSelected.date, repoState, combinedScheduleState.scheduleFilter)
            }
        }

    /**
     * Any action other than RefreshView only logs and changes no state.
     */
    fun submitAction(action: ScheduleAction) {
        when (action) {
            is ScheduleAction.LocationSelected -> {
                Logger.instance.logVerbose { "ScheduleAction.LocationSelected - postEvent SelectedLocations" }
            }
            is ScheduleAction.DateSelected -> {
                Logger.instance.logVerbose { "ScheduleAction.DateSelected" }
            }
            is ScheduleAction.Refresh -> {
                Logger.instance.logVerbose { "ScheduleAction.Refresh - postEvent RefreshEvent.REFRESHING" }
                Logger.instance.logVerbose { "postEvent LoadNextPage(0, Int.MAX_VALUE))" }
            }
            is ScheduleAction.RegionSelected -> {
                Logger.instance.logVerbose { "ScheduleAction.RegionSelected - postEvent SelectedLocations" }
            }
            is ScheduleAction.UpdateHomeLocation -> {
                Logger.instance.logVerbose { "ScheduleAction.UpdateHomeLocation" }
            }
            is ScheduleAction.RefreshView -> {
                Logger.instance.logVerbose { "ScheduleAction.RefreshView" }
                // Cancelling first stops two collectors from posting events from the same flows at
                // once.
                refreshViewJob?.cancel()
                refreshViewJob = scope.launch {
                    // Combine waits until both flows have emitted at least once. After that it
                    // reruns the lambda with the latest pair whenever either flow emits.
                    combine(
                        scheduleFlowState,
                        filterOptionsFlow,
                    ) { scheduleState, filterOptionsState ->
                        Logger.instance.logVerbose { "combine scheduleState=$scheduleState, filterOptionsState=$filterOptionsState" }

                        // Filter data is posted only once the options model is non-null. The same
                        // event goes to both the live callback and the pending effect.
                        filterOptionsState.model?.let { model ->
                            ScheduleUiEvent.FilterDataUpdated(model, scheduleState.third).let { event ->
                                scheduleStateCallback(event)
                                setPendingEffect(event)
                            }
                        }

                        val repoState = scheduleState.second
                        // Loading schedule states are held back, so the class list only receives
                        // finished success or error states along with their date.
                        if (repoState !is ApiState.Loading) {
                            val date = scheduleState.first
                            Logger.instance.logVerbose { "postEvent Pair($date, $repoState))" }
                            classListEventSender.send(Pair(date, repoState))
                        }

                        val actions = listOf(scheduleState.second, filterOptionsState)
                        // The lambda returns the merged state of the schedule and the filter
                        // options. This merged state alone decides the UI event below.
                        ApiStates.mergeApiStates(actions)
                    }.onEach { apiState ->
                        Logger.instance.logVerbose { "onEach: apiState=$apiState" }
                        // An error posts Reset and then a message resolved from the throwable, in
                        // that order. States other than the three handled ones are ignored.
                        when (apiState) {
                            is ApiState.Loading -> {
                                Logger.instance.logVerbose { "ApiState.Loading" }
                                scheduleStateCallback(ScheduleUiEvent.Empty)
                            }
                            is ApiState.Success -> {
                                Logger.instance.logVerbose { "ApiState.Success" }
                                scheduleStateCallback(ScheduleUiEvent.Cancelled)
                            }
                            is ApiState.Error -> {
                                Logger.instance.logVerbose { "ApiState.Error" }
                                scheduleStateCallback(ScheduleUiEvent.Reset)
                                scheduleStateCallback(
                                    ScheduleUiEvent.Message2(ErrorStrings.exceptionMessageResId(apiState.throwable))
                                )
                            }
                            else -> {}
                        }
                    }.collect()
                }
            }
            else -> {}
        }
    }
}
