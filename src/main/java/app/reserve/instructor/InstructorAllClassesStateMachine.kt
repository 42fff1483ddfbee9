/*
 * Fetches an instructor's scheduled classes page by page and reports progress as
 * InstructorAllClassesState values through the injected callback. loadInstructorClasses checks the
 * page against the repository's totalPages before fetching, while handleAction starts a fetch only
 * for an InitialLoading action. Each fetch maps the repository flow's Loading, Success and Error
 * emissions to states. totalPages is read from the repository at every check rather than cached
 * here.
 */
package app.reserve.instructor

import javax.inject.Inject
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Instructor
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.plusDays
import app.repository.ClassRepository
import app.tracing.Logger
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InstructorAllClassesStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val classRepository: ClassRepository,
    private val stateCallback: InstructorAllClassesStateCallback,
    private val coroutineScope: CoroutineScope
) {
    init {
        Logger.log()
    }

    fun loadInstructorClasses(instructor: Instructor, page: Int) {
        Logger.logInfo { "page=$page, totalPages=${classRepository.totalPages}" }

        // Pages count from 1; with totalPages = 3, page 3 still fetches and page 4 yields Finished
        // without any request.
        if (classRepository.totalPages >= page) {
            retrieveAllClasses(instructor, page)
        } else {
            stateCallback.onStateChanged(state = InstructorAllClassesState.Finished)
        }
    }

    /**
     * The returned Job is not kept, so each call starts its own collection in coroutineScope that
     * runs until the flow completes or the scope ends.
     */
    private fun retrieveAllClasses(instructor: Instructor, page: Int) {
        Logger.logInfo()

        // Only the instructor filter is set; locations, classrooms and class types are passed
        // empty and region null.
        val instructors = listOf(instructor)
        // The range starts at the current moment from the default Calendar, so only times from now
        // on are requested.
        val today = Calendar.getInstance().time
        // Roughly a hundred years ahead, i.e. all upcoming classes
        val lastDate = today.plusDays(100 * 365)
        // onEach sits before flowOn, so the callback is invoked on ioDispatcher, not on the
        // collecting scope's dispatcher.
        classRepository
            .getClassSchedule(
                startDate = today,
                endDate = lastDate,
                locations = emptyList(),
                region = null,
                classRooms = emptyList(),
                instructors = instructors,
                classTypes = emptyList(),
                page = page
            )
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> {
                        Logger.logTrace { "ApiState.Loading" }
                        // Page 1 reports InitialLoading with the instructor, and later pages
                        // report plain Loading, so callers can tell a first load from a next-page
                        // load.
                        if (page == 1) {
                            stateCallback.onStateChanged(state = InstructorAllClassesState.InitialLoading(instructor))
                        } else {
                            stateCallback.onStateChanged(state = InstructorAllClassesState.Loading)
                        }
                    }
                    is ApiState.Success -> {
                        Logger.logTrace { "ApiState.Success -> page = $page, totalPages = ${classRepository.totalPages}" }
                        // A totalPages of 0 ends the list even when the response has classes.
                        if (classRepository.totalPages != 0) {
                            // An empty page or a page past totalPages also ends the list; for
                            // example, page 4 of 3 gives Finished.
                            if (state.model.scheduledClasses.isNotEmpty() && page <= classRepository.totalPages) {
                                Logger.logTrace { "stateCallback.state = InstructorAllClasses.Success" }
                                // showLoading is page != totalPages: page 2 of 3 gives true and
                                // page 3 of 3 gives false.
                                stateCallback.onStateChanged(
                                    state = InstructorAllClassesState.Success(
                                        state.model,
                                        showLoading = page != classRepository.totalPages
                                    )
                                )
                            } else {
                                Logger.logTrace { "stateCallback.state = InstructorAllClasses.Finished" }
                                stateCallback.onStateChanged(state = InstructorAllClassesState.Finished)
                            }
                        } else {
                            Logger.logTrace { "stateCallback.state = InstructorAllClasses.Finished" }
                            stateCallback.onStateChanged(state = InstructorAllClassesState.Finished)
                        }
                    }
                    is ApiState.Error -> {
                        Logger.logTrace { "ApiState.Error" }
                        // Two states are sent in this order: Idle first, then Message with the
                        // text derived from the throwable.
                        stateCallback.onStateChanged(state = InstructorAllClassesState.Idle)
                        stateCallback.onStateChanged(state = InstructorAllClassesState.Message(ErrorStrings.getExceptionMessage(state.throwable)))
                    }
                    else -> Unit
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Only InitialLoading starts a fetch, using the given page as is with no totalPages check; any
     * other action just logs a warning.
     */
    fun handleAction(action: InstructorAllClassesState, page: Int) {
        Logger.logInfo { "action=$action" }
        if (action is InstructorAllClassesState.InitialLoading) {
            Logger.logTrace { "InstructorAllClassesState.Loading" }
            retrieveAllClasses(instructor = action.instructor, page)
        } else {
            Logger.logWarn { "unexpected action=$action" }
        }
    }
}
