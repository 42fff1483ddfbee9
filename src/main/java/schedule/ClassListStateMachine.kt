/*
 * Turns date-tagged paginated class results into a list of UI components and passes it to the
 * render callback. initiate subscribes to the class list flow and keeps only results for the
 * chosen day. It skips repeated consecutive results and builds a header, class rows, dividers and
 * an empty-state row off the main thread, then renders the list with its page numbers.
 * handleAction forwards scroll state to a boolean relay and turns reaching the last class into a
 * next-page request. Nothing renders until initiate runs, and each new call replaces the previous
 * subscription.
 */
package schedule

import app.components.ClassComponent
import app.components.EmptyClassesComponent
import app.components2.InstructorItem
import app.core.DispatcherProvider
import app.core.formatInTimeZoneDate
import app.core.isSameDay
import app.tracing.Logger
import app.ui.MessageSender
import app.ui.MessageSource
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import java.util.Date
import java.util.TimeZone
import app.adapter.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.spacers.Divider
import app.spacers.Padding
import javax.inject.Inject

@JvmSuppressWildcards
class ClassListStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val recyclerViewScrollingEventRelay: BooleanStateFlow,
    private val classListReceiver: MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>,
    private val classListStateCallback: ClassListStateCallback,
    private val loadNextPageEventSender: MessageSender<ScheduleItem>,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Holds the live subscription from initiate. It is null before the first call and is kept so
     * the next call can cancel it.
     */
    private var initiateJob: Job? = null

    init {
        Logger.instance.logInit()
    }

    fun initiate(date: Date) {
        Logger.instance.logInfo { "date=$date" }
        // Cancelling first stops results for the previously selected day from still rendering
        // alongside the new day's list.
        initiateJob?.cancel()
        // Filtering, list building and rendering all run upstream of flowOn, so they happen on the
        // IO dispatcher. The collection is launched in the injected scope and ends when that scope
        // is cancelled.
        initiateJob = ClassListDateFilterFlow(classListReceiver.flow, date)
            .distinctUntilChanged()
            .onEach { classData ->
                Logger.instance.logTrace { "onEach: classListReceiver classData=$classData" }
                val classListState = classData.second
                // A missing model or pagination gives page 0, which the header and empty-state
                // checks treat as a first page. A missing page count gives Int.MAX_VALUE as the
                // maximum.
                val currentPage = classListState.model?.pagination?.page ?: 0
                val maxPage = classListState.model?.pagination?.pages ?: Int.MAX_VALUE

                val components = mutableListOf<Component>()

                // Only page 0 or 1 gets the date header, so for page 2 the list holds just that
                // page's class rows.
                if (currentPage <= 1) {
                    //Header
                    components.add(
                        InstructorItem(
                            "0",
                            formatInTimeZoneDate(classData.first, TimeZone.getDefault()),
                            16
                        )
                    )
                }

                //Classes
                classListState.model?.scheduledClasses?.let { scheduledClasses ->
                    scheduledClasses.forEachIndexed { index, scheduledClass ->
                        components.add(ClassComponent(scheduledClass, true))

                        // If this is the last class then add padding at the end of the list
                        if (index == scheduledClasses.size - 1) {
                            // For three classes the order is class, divider, class, divider,
                            // class, padding, divider, so the padding sits before the final
                            // divider.
                            components.add(Padding("LastDivider", 64))
                        }

                        components.add(
                            Divider("Class Divider: ${scheduledClass.classEntity.id}")
                        )
                    }
                }

                when (classListState) {
                    is ApiState.Success,
                    is ApiState.Error -> {
                        // If we had an error from the API call or an empty list then add an empty class component
                        val isEmpty = !components.any { component -> component is ClassComponent }
                        // The empty row is added only for Success or Error results that have no
                        // class rows on a first page. An empty later page adds nothing.
                        if (isEmpty && currentPage <= 1) {
                            components.add(EmptyClassesComponent())
                        }
                    }
                    else -> {
                        // Other states are logged but still fall through to render, carrying
                        // whatever header and classes were built.
                        Logger.instance.logUnexpected { "unexpected classListState=$classListState" }
                    }
                }

                // A list built from a single result is rendered, with no merging of earlier pages
                // done here.
                classListStateCallback.render(
                    ClassListState.ClassListLoaded(components, currentPage, maxPage)
                )
            }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
    }

    fun handleAction(action: ClassListAction) {
        Logger.instance.logInfo()
        when (action) {
            is ClassListAction.LastClassReached -> {
                Logger.instance.logTrace { "ClassListAction.LastClassReached - postEvent LoadNextPage(currentPage = ${action.currentPage}, maxPage = ${action.maxPage})" }
                // The page numbers from the action are passed on unchanged in the request.
                loadNextPageEventSender.send(ScheduleItem(action.currentPage, action.maxPage))
            }
            is ClassListAction.Loading -> {
                Logger.instance.logTrace { "ClassListAction.ScrollingStarted - postEvent true" }
                // Loading maps to true and Idle to false on the shared relay.
                recyclerViewScrollingEventRelay.send(true)
            }
            is ClassListAction.Idle -> {
                Logger.instance.logTrace { "ClassListAction.ScrollingStopped - postEvent false" }
                recyclerViewScrollingEventRelay.send(false)
            }
        }
    }

    /**
     * Passes on only results whose date falls on the same day as the selected date.
     */
    private class ClassListDateFilterFlow(
        private val flow: Flow<Pair<Date, ApiState<PaginatedScheduledClasses>>>,
        private val date: Date
    ) : Flow<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
        override suspend fun collect(collector: FlowCollector<Pair<Date, ApiState<PaginatedScheduledClasses>>>) {
            flow.collect(
                ClassListDateFilterCollector(
                    collector,
                    date
                )
            )
        }

        private class ClassListDateFilterCollector(
            private val collector: FlowCollector<Pair<Date, ApiState<PaginatedScheduledClasses>>>,
            private val date: Date
        ) : FlowCollector<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
            override suspend fun emit(value: Pair<Date, ApiState<PaginatedScheduledClasses>>) {
                Logger.instance.logTrace { "filter: Pair<Date, ApiState<PaginatedScheduledClasses>>=$value" }
                // Results for any other day are dropped without being logged as rejected, beyond
                // the trace above.
                if (value.first.isSameDay(date))
                    collector.emit(value)
            }
        }
    }

}
