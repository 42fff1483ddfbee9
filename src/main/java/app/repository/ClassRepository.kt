/*
 * Wraps the class-booking endpoints of ApiService as flows of ApiState for four reads (one class,
 * a paged schedule, payment options, schedule filter options) and one write (creating a
 * reservation). Each method builds its request, then runs the same pipeline. It maps each response
 * to a repository model, several of them with ThemeStore, and wraps it in Success passed through
 * toApiState. The catch stage turns a failure into Error(null, ex), and onStart emits
 * Loading(null). Since onStart sits after catch, Loading(null) is the first value a collector
 * receives, ahead of any Success or Error. The one shared mutable state is totalPages, which only
 * getClassSchedule writes.
 */
package app.repository

import api.interceptor.ApiService
import app.core.DateQueryFactory
import app.tabs.ThemeStore
import app.display.toApiState
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ClassSessionBody
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.PaymentOptionBody
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.api.models.ReserveForm
import com.caldano.gritty.api.models.SpotForm
import com.caldano.gritty.api.models.toPaymentOptions
import com.caldano.gritty.api.models.toQueryParam
import com.caldano.gritty.api.models.toReservation
import com.caldano.gritty.api.models.toScheduleFilterOptions
import com.caldano.gritty.api.models.toScheduledClass
import com.caldano.gritty.api.models.toScheduledClassesWithPagination
import com.caldano.gritty.repository.models.BookedPerson
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.PaymentOptions
import com.caldano.gritty.repository.models.Person
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.ScheduledClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import java.util.Date
import javax.inject.Inject

/**
 * Holds no cache of results, so each call returns a new cold flow and each collection sends a new
 * request.
 */
class ClassRepository @Inject constructor(
    private val api: ApiService,
    private val themePersistence: ThemeStore,
) {
    /**
     * Starts at 0 and keeps that value until a schedule response is mapped; later pages overwrite
     * it, and a failed request leaves the last value in place.
     */
    var totalPages = 0

    init {
        Logger.instance.logInit()
    }

    fun getClassById(classId: String): Flow<ApiState<ScheduledClass>> {
        Logger.instance.logCall()
        return api.getClassById(classId)
            .map { classResponse ->
                Logger.instance.logEmit { "map: ClassResponse=$classResponse" }
                // Collectors receive the value that toApiState returns, not the bare Success.
                ApiState.Success(classResponse.toScheduledClass(themePersistence)).toApiState()
            }.catch { ex ->
                Logger.instance.logError(ex) { "emit(ApiState.Error(null, ex))" }
                // Catches exceptions from the API flow and from the mapping above; the error
                // carries no data, so a collector holds only the exception.
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger.instance.logEmit { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    /**
     * The start date is sent three ways: as a date parameter and as a date-time parameter, both
     * built by DateQueryFactory, plus as the first argument, while the end date is wrapped
     * directly in DateQueryParam. Each filter list, and the nullable region, is turned into a
     * query value by toQueryParam.
     */
    fun getClassSchedule(
        startDate: Date,
        endDate: Date,
        locations: List<Location>,
        region: Region?,
        classRooms: List<ClassRoom>,
        instructors: List<Instructor>,
        classTypes: List<ClassType>,
        page: Int
    ): Flow<ApiState<PaginatedScheduledClasses>> {
        Logger.instance.logCall { "startDate={$startDate, endDate=$endDate" }

        // The fourth parameter and the page size keep their defaults
        return api.fetchClasses(
            DateQueryFactory.createDateParam(startDate),
            DateQueryParam(endDate),
            DateQueryFactory.createDateTimeParam(startDate),
            instructor = instructors.toQueryParam(),
            classroom = classRooms.toQueryParam(),
            classType = classTypes.toQueryParam(),
            location = locations.toQueryParam(),
            region = region.toQueryParam(),
            page = page
        )
            .map { classResponse ->
                totalPages = classResponse.paginationMeta.meta.pages
                // totalPages is assigned before this log line, so the message shows the page count
                // from this response.
                Logger.instance.logEmit { "map: classResponse=$classResponse, totalPages=$totalPages" }
                // This mapping receives the whole response, so pagination data travels with the
                // classes, not only through totalPages.
                ApiState.Success(classResponse.toScheduledClassesWithPagination(themePersistence)).toApiState()
            }.catch { ex ->
                Logger.instance.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger.instance.logEmit { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    /**
     * This is the only mapping here that takes no ThemeStore.
     */
    fun getPaymentOptions(classId: String): Flow<ApiState<PaymentOptions>> {
        Logger.instance.logCall()
        return api.getClassPaymentOptions(classId)
            .map { paymentOptionsResponse ->
                Logger.instance.logEmit { "map: PaymentOptionsResponse=$paymentOptionsResponse" }
                ApiState.Success(paymentOptionsResponse.toPaymentOptions()).toApiState()
            }.catch { ex ->
                Logger.instance.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger.instance.logEmit { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Filter options are requested per region id, and the mapper receives ThemeStore like the
     * class mappers do.
     */
    fun getScheduleFilter(regionId: String): Flow<ApiState<ScheduleFilterOptions>> {
        Logger.instance.logCall()
        return api.getScheduleFilterOptions(regionId)
            .map { scheduleFilterOptionsResponse ->
                Logger.instance.logEmit { "map: ScheduleFilterOptionsResponse=$scheduleFilterOptionsResponse" }
                ApiState.Success(
                    scheduleFilterOptionsResponse.toScheduleFilterOptions(
                        themePersistence
                    )
                ).toApiState()
            }.catch { ex ->
                Logger.instance.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger.instance.logEmit { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    /**
     * isBookedForMe is true only when bookedPerson.person is Person.SELF, yet guestEmail is sent
     * in both cases. A null paymentOptionId or spotId leaves that field null instead of sending an
     * empty body. For example, spotId "A3" becomes SpotForm("A3").
     */
    fun reserveClass(
        classSessionId: String,
        paymentOptionId: String?,
        reservationType: ReservationType,
        bookedPerson: BookedPerson,
        spotId: String?
    ): Flow<ApiState<Reservation>> {
        Logger.instance.logCall()
        return api.createReservation(
            ReserveForm(
                reservationType = reservationType,
                classSession = ClassSessionBody(classSessionId),
                isBookedForMe = bookedPerson.person == Person.SELF,
                guestEmail = bookedPerson.email,
                paymentOption = paymentOptionId?.let { PaymentOptionBody(it) },
                spotForm = spotId?.let { SpotForm(it) }
            )
        )
            .map { reservationResponse ->
                Logger.instance.logEmit { "map: ReservationResponse=$reservationResponse" }
                // A reservation yields one Success, unless creating the reservation or mapping the
                // response throws, in which case the catch below emits Error.
                ApiState.Success(reservationResponse.toReservation(themePersistence)).toApiState()
            }.catch { ex ->
                Logger.instance.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger.instance.logEmit { "onStart: emit(ApiState.Loading(null))" }
                // As in the read methods, Loading(null) is emitted before the reservation request
                // starts.
                emit(ApiState.Loading(null))
            }
    }
}
