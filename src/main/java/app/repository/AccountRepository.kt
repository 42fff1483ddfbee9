/*
 * Wraps the user's account calls on MTService in flows of ApiState, mapping API responses to
 * repository models and logging each result. Some flows emit Loading before the service runs and
 * turn failures into ApiState.Error. The others let service exceptions reach the collector. The
 * totalPages field is shared state, written whenever a reservations page is mapped. Cancelling a
 * reservation also clears its local class notification, using the context, database and analytics
 * wrapper given to the constructor.
 */
package app.repository

import android.content.Context
import app.valbenia.ClassNotificationHelper
import app.core.ErrorStrings
import app.core.MixpanelWrapper
import app.tracing.Logger
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditCardResponse
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.MembershipResponse
import com.caldano.gritty.api.models.PaginatedClassHistory
import com.caldano.gritty.api.models.ReservationsResponse
import com.caldano.gritty.api.models.toClassHistoryWithPagination
import com.caldano.gritty.api.models.toCreditCard
import com.caldano.gritty.api.models.toMembership
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.room.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * ACCOUNT: This repository can be used to fetch and modify information related to the current user
 */
class AccountRepository(
    private val context: Context,
    private val mtService: MTService,
    private val roomDatabase: AppDatabase,
    private val mixpanelWrapper: MixpanelWrapper,
    private val themePersistence: ThemePersistence
) {

    /**
     * Stays 0 until the first reservations page is mapped. After that it holds the page count from
     * the most recently mapped response.
     */
    var totalPages: Int = 0

    /**
     * ACCOUNT: Refreshes the account data
     */
    fun refreshAccount() = mtService.refreshAccount()
        .map { accountResponse: AccountResponse ->
            Logger.logLazy {
                "map: AccountResponse=$accountResponse"
            }
            // This flow has no Loading state and no catch, so service failures reach the collector
            // as exceptions.
            ApiState.Success(accountResponse)
        }

    /**
     * ACCOUNT: Use this request to cancel an order
     */
    fun cancelOrder(orderId: String): Flow<ApiState<Completion>> = flow<ApiState<Completion>> {
        // The suspend call runs inside the flow builder, so any exception it throws is handled by
        // the catch below.
        emit(ApiState.Success(mtService.cancelOrder(orderId)))
    }
        .catch { ex ->
            Logger.logError(ex)
            // A FormException gives its first non-field error, or the ErrorStrings message when
            // that list is null or empty. For example, non_field_errors ["X"] gives "X". Any other
            // exception gives the fixed key string.
            val message = if (ex is FormException) {
                ex.formErrors.non_field_errors?.firstOrNull() ?: ErrorStrings.messageFor(ex)
            } else {
                "ex_an_unexpected_error_has_occurred"
            }
            // Only the message is kept; the original exception is not attached as the cause.
            val error = IllegalStateException(message)
            Logger.logLazy { "emit(ApiState.Error(null, $error))" }
            emit(ApiState.Error(null, error))
        }
        .onStart {
            Logger.logLazy {
                "onStart: emit(ApiState.Loading(null))"
            }
            // This step is added after catch, so the collector always sees Loading first, followed
            // by Success or Error.
            emit(ApiState.Loading(null))
        }

    /**
     * ACCOUNT: Use this request to edit a stored credit card
     */
    fun editCreditCard(creditCardId: String, isDefault: Boolean): Flow<ApiState<CreditCard>> =
        mtService.editCreditCard(creditCardId, isDefault)
            .map<CreditCardResponse, ApiState<CreditCard>> { creditCardResponse ->
                Logger.logLazy { "map: creditCardResponse=$creditCardResponse" }
                // Unlike cancelOrder, this flow emits no Loading state.
                ApiState.Success(creditCardResponse.toCreditCard())
            }
            .catch { error ->
                Logger.logError(error) { "emit(ApiState.Error(null, ex))" }
                // The catch covers both the service flow and the mapping above, and passes the
                // original throwable through.
                emit(ApiState.Error(null, error))
            }

    /**
     * ACCOUNT: Use this to retrieve the membership of the current user
     */
    fun getCurrentUserMembership(): Flow<ApiState<Membership>> = mtService.getCurrentUserMembership()
        .map<MembershipResponse, ApiState<Membership>> { membershipResponse ->
            Logger.logLazy { "map: MembershipsResponse=$membershipResponse" }
            // There is no catch here, so mapping or service errors propagate to the collector.
            ApiState.Success(membershipResponse.toMembership())
        }

    /**
     * ACCOUNT: Update Marketing Preferences using this call
     */
    fun updateMarketingPreferences(marketingPref: Boolean): Flow<ApiState<Completion>> =
        mtService.updateMarketingPreferences(marketingPref)
            .onStart { emit(ApiState.Loading(null)) }
            .onEach { Logger.logLazy { "emit(ApiState.Success($it))" } }
            .catch { error ->
                Logger.logError(error) { "emit(ApiState.Error(null, ex))" }
                // Because catch comes after onStart and onEach, it also handles exceptions thrown
                // there.
                emit(ApiState.Error(null, error))
            }

    /**
     * ACCOUNT: Use this to retrieve the current history of classes the user has booked or attended
     */
    fun getUserReservationsPaging(page: Int): Flow<ApiState<PaginatedClassHistory>> =
        mtService.getUserReservationsPaging(page)
            .map<ReservationsResponse, ApiState<PaginatedClassHistory>> { response ->
                totalPages = response.paginationMeta.meta.pages

                // totalPages is set before logging, so the log shows the new value. For example, a
                // response with meta.pages 5 sets it to 5 whichever page was asked for.
                Logger.logLazy {
                    "map: ReservationsResponse=$response, totalPages=$totalPages"
                }

                ApiState.Success(response.toClassHistoryWithPagination(themePersistence))
            }

    /**
     * ACCOUNT: Use this request to cancel a class reservation
     */
    fun cancelReservation(reservationId: String): Flow<ApiState<Completion>> =
        mtService.cancelReservation(reservationId)
            .map<Completion, ApiState<Completion>> { completion ->
                Logger.logLazy { "CMO | emit($completion.class)" }

                // A cancelled reservation also cancels its class notification.
                ClassNotificationHelper.cancelNotification(context, roomDatabase, mixpanelWrapper, reservationId)
                // The notification is cleared only after the service emits a completion. If the
                // helper throws, Success is not emitted and the exception propagates.
                ApiState.Success(completion)
            }

}
