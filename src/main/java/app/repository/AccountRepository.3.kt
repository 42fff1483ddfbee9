/*
 * Wraps the account-related calls of three API clients as flows of ApiState, plus a few reads and
 * writes of locally held settings. Nearly every method has one shape: the API flow is mapped to
 * Success (through a toX converter, or as is when it already is a Completion or token), a catch
 * turns any upstream failure into Error(null, throwable), and onStart puts Loading(null) first. A
 * collector therefore sees Loading, then Success or Error, and these states are produced only when
 * the flow is collected. fetchAccount hands each fetched user id to the settings that
 * fetchAuthToken reads, and fetchClassHistory records the page count in currentPage.
 */
package app.repository

import android.content.Context
import android.content.res.Resources
import api.interceptor.ApiService
import api.interceptor.ConfigApi
import api.interceptor.TrackingConsentApi
import app.core.MixpanelTracker
import app.featureflags.FeatureFlagStore
import app.settings.HomeLocation
import app.tabs.SettingsHolder
import app.tabs.ThemeStore
import app.tracing.Logger
import com.google.gson.JsonObject
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.AttributesMarketingPreferenceForm
import com.caldano.gritty.api.models.ChangeSpotForm
import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.CreditCardEditForm
import com.caldano.gritty.api.models.CreditCardForm
import com.caldano.gritty.api.models.DataMarketingPreferenceForm
import com.caldano.gritty.api.models.DeleteAccountForm
import com.caldano.gritty.api.models.EphemeralToken
import com.caldano.gritty.api.models.GiftCardForm
import com.caldano.gritty.api.models.MarketingPreferenceForm
import com.caldano.gritty.api.models.PaginatedClassHistory
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.api.models.PersonalInformationForm
import com.caldano.gritty.api.models.TrackingChoicesForm
import com.caldano.gritty.api.models.TrackingConsentForm
import com.caldano.gritty.api.models.toAccount
import com.caldano.gritty.api.models.toCancellationPenalty
import com.caldano.gritty.api.models.toClassHistoryWithPagination
import com.caldano.gritty.api.models.toCompletion
import com.caldano.gritty.api.models.toCredit
import com.caldano.gritty.api.models.toCreditCard
import com.caldano.gritty.api.models.toLocation
import com.caldano.gritty.api.models.toMembership
import com.caldano.gritty.api.models.toOrder
import com.caldano.gritty.api.models.toReservation
import com.caldano.gritty.api.models.toTenantConfig
import com.caldano.gritty.api.models.toTrackingConsentCopy
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.CancellationPenalty
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.room.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

/**
 * Apart from currentPage, the class holds no state of its own. Settings reads and writes go
 * through marianaSettings, reservation mapping needs themePersistence, and penalty mapping needs
 * resources.
 */
class AccountRepository @Inject constructor(
    private val context: Context,
    private val customerApi: ConfigApi,
    private val marianaApi: ApiService,
    private val complianceApi: TrackingConsentApi,
    private val marianaSettings: SettingsHolder,
    private val resources: Resources,
    private val themePersistence: ThemeStore,
    private val roomDatabase: AppDatabase,
    private val mixpanelAPIWrapper: MixpanelTracker,
    private val featureFlagManager: FeatureFlagStore,
) {

    init {
        Logger.logEntry()
    }

    /**
     * The location is converted together with the region carried on the same response. onStart is
     * added after catch, so an exception thrown by the collector or by onStart itself is not
     * turned into Error; only failures from getLocation and the mapping are.
     */
    fun fetchLocation(locationId: String): Flow<ApiState<Location>> {
        Logger.logCall()
        return customerApi.getLocation(locationId)
            .map<_, ApiState<Location>> { ApiState.Success(it.toLocation(it.regionResponse)) }
            .catch {
                Logger.logDetail { "Fetching location $locationId failed: $it" }
                emit(ApiState.Error(null, it))
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Reads one reservation by id and converts it with themePersistence, as the other
     * reservation-returning methods do.
     */
    fun fetchReservation(reservationId: String): Flow<ApiState<Reservation>> {
        Logger.logCall()
        return marianaApi.getReservation(reservationId = reservationId).map<_, ApiState<Reservation>> {
            ApiState.Success(it.toReservation(themePersistence))
        }.catch {
            Logger.logDetail { "Fetching reservation $reservationId failed: $it" }
            emit(ApiState.Error(null, it))
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Every filter defaults to null and is handed to getCurrentUserReservations as is; only
     * ordering always has a value, CLASS_START_TIME_ASC's queryParam unless another is given. Only
     * response.results is kept, each mapped with toReservation, so no page information reaches the
     * caller, unlike fetchOrders and fetchClassHistory.
     */
    fun fetchReservations(
        upcoming: Boolean? = null,
        past: Boolean? = null,
        orderBy: ReservationOrder = ReservationOrder.CLASS_START_TIME_ASC,
        locationId: String? = null,
        status: String? = null,
    ): Flow<ApiState<List<Reservation>>> {
        Logger.logCall()
        return marianaApi.getCurrentUserReservations(
            isUpcoming = upcoming,
            isPast = past,
            ordering = orderBy.queryParam,
            locationId = locationId,
            status = status,
        ).map<_, ApiState<List<Reservation>>> { response ->
            ApiState.Success(response.results.map { it.toReservation(themePersistence) })
        }.catch {
            Logger.logDetail { "Fetching reservations failed: $it" }
            emit(ApiState.Error(null, it))
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * page and pageSize are passed through unchecked.
     */
    fun fetchOrders(
        status: OrderStatus? = null,
        reservationId: String? = null,
        page: Int = 1,
        pageSize: Int = 30,
    ): Flow<ApiState<Pair<Pagination, List<Order>>>> {
        Logger.logCall()
        // orEmpty means a null status or reservationId is sent as an empty string rather than left
        // out; fetchOrders() with no arguments sends page 1, page_size 30, status "" and
        // reservation "".
        return marianaApi.getOrders(
            page_size = pageSize,
            page = page,
            status = status?.label.orEmpty(),
            reservation = reservationId.orEmpty(),
        ).map<_, ApiState<Pair<Pagination, List<Order>>>> { ordersResponse ->
            val pagination = ordersResponse.paginationMeta.meta
            // The orders go through toOrder, as reservations go through toReservation.
            return@map ApiState.Success(pagination to ordersResponse.results.map { it.toOrder() })
        }.catch {
            Logger.logDetail { "Fetching orders failed: $it" }
            emit(ApiState.Error(null, it))
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Public and mutable. It stays 0 until a class history response arrives, is overwritten by
     * every later success whatever its upcoming or orderBy value, and is left as it was when a
     * fetch fails.
     */
    var currentPage = 0

    /**
     * Unlike fetchReservations, this sends no locationId filter: upcoming classes, or (false) the
     * others. The page count comes from the response meta, not from the arguments.
     */
    fun fetchClassHistory(
        upcoming: Boolean,
        orderBy: ReservationOrder,
        page: Int,
        pageSize: Int,
    ): Flow<ApiState<PaginatedClassHistory>> {
        Logger.logCall()
        // Only isUpcoming, ordering, page size and page are passed here; isPast and status are not
        // given, as they are in fetchReservations.
        return marianaApi.getCurrentUserReservations(
            isUpcoming = upcoming,
            ordering = orderBy.queryParam,
            pageSize = pageSize,
            page = page,
        ).map<_, ApiState<PaginatedClassHistory>> { reservations ->
            val pagination = reservations.paginationMeta.meta
            // currentPage keeps the page count of the latest history response; callers page up to
            // it.
            currentPage = pagination.pages
            // The currentPage write happens inside map, so it takes place as the response is
            // collected, just before this Success reaches the collector.
            return@map ApiState.Success(reservations.toClassHistoryWithPagination(themePersistence))

        }.catch {
            Logger.logDetail { "Fetching class history failed: $it" }
            emit(ApiState.Error(null, it))

        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Converts the returned card with toCreditCard, as updateCreditCard does.
     */
    fun fetchCreditCard(creditCardId: String): Flow<ApiState<CreditCard>> {
        Logger.logCall()
        return marianaApi.getCreditCard(creditCardId).map<_, ApiState<CreditCard>> {
            ApiState.Success(it.toCreditCard())
        }.catch {
            Logger.logDetail { "Fetching credit card failed: $it" }
            emit(ApiState.Error(null, it))
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Returns a single-value flow when a user id is already stored. Otherwise only Success states
     * of the account fetch pass the filter, so Loading is dropped and a failed fetch ends the flow
     * without emitting any id.
     */
    fun fetchAuthToken(): Flow<String> {
        // The branch is chosen when this method is called, not when the flow is collected. The
        // fetching branch goes through fetchAccount, whose onEach also hands the fetched id to
        // setUserSettingsUserId before it arrives here.
        Logger.logCall()

        // Without a stored user id, the id of the fetched account is used.
        return marianaSettings.userSettings.userSettingsUserId
            ?.let { flowOf(it) }
            ?: fetchAccount()
                .filterIsInstance<ApiState.Success<Account>>()
                .mapLatest { it.model.id }
    }

    /**
     * Returns isOptedIn unchanged. An opt-in writes only while trackingOptedIn is still false, and
     * then also sets isAnalyticsEnabled to false, so repeating an opt-in writes and logs nothing.
     */
    fun setAnalyticsOptIn(isOptedIn: Boolean): Boolean {
        Logger.logCall()
        return when (isOptedIn) {
            true -> {
                if (!marianaSettings.userSettings.trackingOptedIn) {
                    Logger.logDetail { "Analytics opt-in changed to $isOptedIn" }
                    marianaSettings.userSettings.trackingOptedIn = true
                    marianaSettings.analyticsSettings.isAnalyticsEnabled = false
                }
                true
            }
            // An opt-out always writes false and logs, even when already opted out, and leaves
            // isAnalyticsEnabled as it was.
            false -> {
                Logger.logDetail { "Analytics opt-in changed to $isOptedIn" }
                marianaSettings.userSettings.trackingOptedIn = false

                false
            }
        }
    }

    /**
     * Sends the form with the reservation id and converts the returned reservation. Here and in
     * most methods below, the Error is emitted before the failure is logged, so the log line runs
     * only after emit returns.
     */
    fun changeSpot(changeSpotForm: ChangeSpotForm, reservationId: String): Flow<ApiState<Reservation>> {
        Logger.logCall()
        return marianaApi.swapReservationSpots(
            changeSpotForm,
            reservationId
        ).map<_, ApiState<Reservation>> {
            ApiState.Success(it.toReservation(themePersistence))
        }.catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Changing spot failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }


    /**
     * Converts the returned account with toAccount, like fetchAccount, but does not pass its id to
     * the user settings.
     */
    fun updatePersonalInformation(personalInformationForm: PersonalInformationForm): Flow<ApiState<Account>> {
        Logger.logCall()
        return marianaApi.updatePersonalInformation(personalInformationForm = personalInformationForm)
            .map<_, ApiState<Account>> { ApiState.Success(it.toAccount()) }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Updating personal information failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Writes only the local preferred location through locationSettings; no request is sent.
     */
    fun updateHomeLocation(location: Location) {
        Logger.logCall()
        marianaSettings.locationSettings.updatePreferredLocation(location)
    }

    fun updateMarketingPreferences(
        telviMex: Boolean,
        emailOptInCopy: String?,
        telviMexCopy: String?,
    ): Flow<ApiState<Completion>> {

        Logger.logCall()
        // telviMex and its copy go into MarketingPreferenceForm together with the email copy,
        // wrapped in an attributes layer and a data layer; the email copy has no boolean of its
        // own here.
        val form = DataMarketingPreferenceForm(
            AttributesMarketingPreferenceForm(
                marketingPreference = MarketingPreferenceForm(
                    telviMex = telviMex,
                    emailOptInCopy = emailOptInCopy,
                    telviMexCopy = telviMexCopy,
                )
            )
        )

        // The whole form is logged, both copy texts included.
        Logger.logDetail { "Marketing preference form: $form" }
        return marianaApi.updateCommunicationsPreferences(form).map<_, ApiState<Completion>> {
            ApiState.Success(it.toCompletion())
        }.catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Updating marketing preferences failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Gson's JsonObject carries both passwords under current_password and password, and the object
     * is sent through updateAccountJson, the same call updateOptInSetting uses; the response is
     * reduced to a Completion.
     */
    fun changePassword(oldPassword: String, newPassword: String): Flow<ApiState<Completion>> {
        Logger.logCall()
        val params = JsonObject(). apply {
            addProperty("current_password", oldPassword)
            addProperty("password", newPassword)
        }
        return marianaApi.updateAccountJson(params)
            .map<_, ApiState<Completion>> { ApiState.Success(it.toCompletion()) }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Updating password failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * settingKey becomes a JSON property name exactly as given, holding setOptIn. Each copy text
     * is added only when non-null, and telviMexCopy goes under sms_opt_in_copy. For example, ("k",
     * false) sends {"k":false}, and with emailOptInCopy "c" it sends
     * {"k":false,"email_opt_in_copy":"c"}.
     */
    fun updateOptInSetting(
        settingKey: String, setOptIn: Boolean, emailOptInCopy: String? = null,
        telviMexCopy: String? = null,
    ): Flow<ApiState<Completion>> {
        Logger.logCall()
        val params = JsonObject(). apply {
            addProperty(settingKey, setOptIn)
            emailOptInCopy?.let {
                addProperty("email_opt_in_copy", it)
            }
            telviMexCopy?.let {
                addProperty("sms_opt_in_copy", it)
            }
        }
        return marianaApi.updateAccountJson(params).map<_, ApiState<Completion>> {
            ApiState.Success(it.toCompletion())
        }.catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Updating user setting failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * The API already yields a Completion, so it is wrapped without conversion; redeemGiftCard,
     * cancelOrder, cancelReservation, deleteAccount, deleteCreditCard and submitTrackingConsent do
     * the same.
     */
    fun addCreditCard(creditCardForm: CreditCardForm): Flow<ApiState<Completion>> {
        Logger.logCall()
        return marianaApi.createCreditCard(creditCardForm)
            .map<_, ApiState<Completion>> { ApiState.Success(it) }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Adding credit card failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * The code is wrapped in a GiftCardForm unchanged; no trimming or format check happens here.
     */
    fun redeemGiftCard(code: String): Flow<ApiState<Completion>> {
        Logger.logCall()
        val giftCardForm = GiftCardForm(
            code = code
        )
        return marianaApi.redeemGiftCard(giftCardForm)
            .map<_, ApiState<Completion>> { ApiState.Success(it) }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Redeeming gift card failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    fun cancelOrder(orderId: String): Flow<ApiState<Completion>> {
        Logger.logCall()
        return marianaApi.cancelOrder(orderId)
            .map<_, ApiState<Completion>> { ApiState.Success(it) }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Cancelling order failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * The reservation id appears in the failure log, unlike cancelOrder, which logs no id.
     */
    fun cancelReservation(reservationId: String): Flow<ApiState<Completion>> {
        Logger.logCall()
        return marianaApi.cancelReservation(reservationId).map<_, ApiState<Completion>> {
            ApiState.Success(it)
        }.catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Cancelling reservation $reservationId failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Calls checkInReservation rather than getReservation and converts the reservation it returns;
     * the failure log speaks of checking in.
     */
    fun fetchReservationDetails(reservationId: String): Flow<ApiState<Reservation>> {
        Logger.logCall()
        return marianaApi.checkInReservation(reservationId).map<_, ApiState<Reservation>> {
            ApiState.Success(it.toReservation(themePersistence))
        }.catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Checking in reservation $reservationId failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Goes through customerApi, as fetchLocation does, rather than marianaApi, and passes the
     * EphemeralToken on without conversion.
     */
    fun createAccount(accountForm: CreateAccountForm): Flow<ApiState<EphemeralToken>> {
        Logger.logCall()
        return customerApi.createAccount(accountForm)
            .map<_, ApiState<EphemeralToken>> { ApiState.Success(it) }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Creating account failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Builds the form only; nothing is sent until it is given to submitTrackingConsent.
     * optInAnalytics sets the essential choice and optInMarketing the performance choice, each as
     * the string opt-in or opt-out, so (v, true, false) gives essential opt-in and performance
     * opt-out. deviceId is the stored userSettingsUuid.
     */
    fun buildTrackingConsentForm(
        version: String,
        optInAnalytics: Boolean,
        optInMarketing: Boolean,
    ): TrackingConsentForm {
        Logger.logCall()

        return TrackingConsentForm(
            deviceId = marianaSettings.userSettings.userSettingsUuid,
            version = version,
            trackingChoices = TrackingChoicesForm(
                essential = if (optInAnalytics) "opt-in" else "opt-out",

                performance = if (optInMarketing) "opt-in" else "opt-out"
            )
        )
    }

    fun submitTrackingConsent(trackingConsentForm: TrackingConsentForm): Flow<ApiState<Completion>> {

        Logger.logCall()
        return complianceApi.postTrackingConsentRecord(trackingConsentForm)
            .map<_, ApiState<Completion>> { ApiState.Success(it) }
            .catch {
                Logger.logDetail { "Submitting tracking consent failed" }
                // On any failure the opt-in flag is turned off, so a consent record that could not
                // be posted leaves tracking opted out even after setAnalyticsOptIn(true);
                // isAnalyticsEnabled is not touched. This failure log leaves out the throwable.
                if (marianaSettings.userSettings.trackingOptedIn) {
                    marianaSettings.userSettings.trackingOptedIn = false
                }
                emit(ApiState.Error(null, it))
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * The form goes to marianaApi as given, and its Completion is passed on without conversion.
     */
    fun deleteAccount(deleteAccountForm: DeleteAccountForm): Flow<ApiState<Completion>> {
        Logger.logCall()
        return marianaApi.deleteAccount(deleteAccountForm).map<_, ApiState<Completion>> {
            ApiState.Success(it)
        }.catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Deleting account failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    fun deleteCreditCard(creditCardId: String): Flow<ApiState<Completion>> {
        Logger.logCall()
        return marianaApi.deleteCreditCard(creditCardId).map<_, ApiState<Completion>> {
            ApiState.Success(it)
        }.catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Deleting credit card failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Sends the edit form for the given card id and converts the card returned by the API with
     * toCreditCard.
     */
    fun updateCreditCard(
        creditCardId: String, creditCardEditForm: CreditCardEditForm,
    ): Flow<ApiState<CreditCard>> {
        Logger.logCall()
        return marianaApi.updateCreditCard(creditCardId, creditCardEditForm).map<_, ApiState<CreditCard>> {
            ApiState.Success(it.toCreditCard())
        }.catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Updating credit card failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Reads the consent copy from complianceApi, the same client submitTrackingConsent posts to.
     */
    fun fetchTrackingConsentCopy(): Flow<ApiState<TrackingConsentCopy>> {
        Logger.logCall()
        return complianceApi.getTrackingConsentCopy()
            .map<_, ApiState<TrackingConsentCopy>> { ApiState.Success(it.toTrackingConsentCopy()) }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Fetching tracking consent copy failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * The tenant config comes from marianaApi, not from customerApi, and is converted with
     * toTenantConfig.
     */
    fun fetchTenantConfig(): Flow<ApiState<TenantConfig>> {
        Logger.logCall()
        return marianaApi.getTenantConfig().map<_, ApiState<TenantConfig>> {
            ApiState.Success(it.toTenantConfig())
        }.catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Fetching tenant config failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * The Resources instance is handed to toCancellationPenalty for the conversion.
     */
    fun fetchCancellationPenalty(reservationId: String): Flow<ApiState<CancellationPenalty>> {
        Logger.logCall()
        return marianaApi.getCancellationPenalty(reservationId)
            .map<_, ApiState<CancellationPenalty>> { ApiState.Success(it.toCancellationPenalty(resources)) }
            .catch {
            emit(ApiState.Error(null, it))
            Logger.logDetail { "Fetching cancellation penalty failed: $it" }
        }.onStart {
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Maps with toAccount, as updatePersonalInformation does.
     */
    fun fetchAccount(): Flow<ApiState<Account>> {
        Logger.logCall()

        // onEach sits before map and catch, so the id of each response is stored before its
        // Success is emitted, and an exception thrown while storing is also turned into Error. A
        // failed getAccount stores nothing.
        return marianaApi.getAccount()
            // The signed-in member's id is kept for the calls that send it (ads, tiles, consent).
            .onEach { marianaSettings.userSettings.setUserSettingsUserId(it.id) }
            .map<_, ApiState<Account>> { ApiState.Success(it.toAccount()) }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Fetching current user failed: $it" }
            }
            .onStart {
                 emit(ApiState.Loading(null))
            }
    }

    /**
     * currentOnly defaults to true and is passed through; only response.results is kept, each item
     * mapped with toCredit.
     */
    fun fetchCredits(currentOnly: Boolean = true): Flow<ApiState<List<Credit>>> {
        Logger.logCall()
        return marianaApi.getCurrentUserCredits(currentOnly)
            .map<_, ApiState<List<Credit>>> { response ->
                ApiState.Success(response.results.map { credits ->
                    credits.toCredit()
                })
            }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Fetching credits failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Reads one membership by id and converts it with toMembership.
     */
    fun fetchMembership(id: String): Flow<ApiState<Membership>> {
        Logger.logCall()
        return marianaApi.getMembership(id)
            .map<_, ApiState<Membership>> { ApiState.Success(it.toMembership()) }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Fetching membership failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Follows fetchCredits: currentOnly defaults to true, and only the results list is kept,
     * mapped with toMembership.
     */
    fun fetchMemberships(currentOnly: Boolean = true): Flow<ApiState<List<Membership>>> {
        Logger.logCall()
        return marianaApi.getCurrentUserMemberships(currentOnly)
            .map<_, ApiState<List<Membership>>> { response ->
                ApiState.Success(response.results.map { membership ->
                    membership.toMembership()
                })
            }
            .catch {
                emit(ApiState.Error(null, it))
                Logger.logDetail { "Fetching memberships failed: $it" }
            }
            .onStart {
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Returns the modelFlow of an anonymous SyncExecutor built over the account response and the
     * stored home location; when and in what order the three overrides run is decided by
     * SyncExecutor.
     */
    fun syncHomeLocation(): Flow<ApiState<HomeLocation>> = object : SyncExecutor<AccountResponse, HomeLocation>() {
        // Fetches the same account as fetchAccount, but without its onEach, so the user id is not
        // stored on this path.
        override fun fetchResponse(): Flow<AccountResponse> {
            Logger.logCall()
            return marianaApi.getAccount()
        }

        // Reads preferredLocationFlow from the same locationSettings that saveResponse and
        // updateHomeLocation write.
        override fun loadModel(): Flow<HomeLocation> {
            Logger.logCall()
            return marianaSettings.locationSettings.preferredLocationFlow
        }

        override fun saveResponse(response: AccountResponse) {
            Logger.logCall()
            // The stored location changes only when the account has both a home location and a
            // region; if either is null, the previous preferred location is kept.
            response.homeLocation?.let { homeLocation ->
                homeLocation.regionResponse?.let { regionResponse ->
                    val location = homeLocation.toLocation(regionResponse)
                    marianaSettings.locationSettings.updatePreferredLocation(location)
                }
            }
        }
    }.modelFlow
}
