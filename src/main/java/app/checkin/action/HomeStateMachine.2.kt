/*
 * Drives the home screen's check-in state by turning events from four UI flows into CheckInAction
 * calls on a listener, loading account data, passes and reservations, and building the list of
 * home components. submitAction must run before the other entry points: Refresh or RefreshAll
 * combines five repository flows, stores the account, credits, memberships and upcoming
 * reservations in lateinit fields, queues pending dialogs in a shared deque and then sends
 * Started. handleEvent then loads gamification tiles, from the network or from a one-hour
 * preference cache, or advertisements. Each gamification outcome rebuilds the home items through
 * publishHomeItems. Queued dialogs are shown one at a time when queue events ask for the current
 * or next item, and a CheckIn action fetches reservation details and reports success, errors and
 * analytics.
 */
package app.checkin.action

import app.adapter.Component
import analytics.AnalyticsEvent as MixpanelEvent
import android.annotation.SuppressLint
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldano.gritty.api.models.AdvertisingFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.TileWithComponents
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.gritty.repository.models.isClassEnded
import com.caldano.gritty.room.AppDatabase
import com.caldano.homelifestyleclub.R
import app.components.ClassComponent
import app.components.EmptyReservationsComponent
import app.components.GamificationComponent
import app.components.HomeHeaderComponent
import app.components.SystemMaintenanceComponent
import app.components.UpcomingReservationsComponent
import app.ui.NamedBase
import app.ui.ActivityMessage
import app.ui.GarlaToUtil
import app.ui.FlowSource
import app.ui.CheckInResult
import app.ui.HideSystemMaintenanceBanner
import app.ui.ShowFifthTab
import app.ui.LaunchGamificationWebView
import app.ui.VisibilityState
import app.ui.MaintenanceWindowHelper
import app.ui.ShowMode
import app.repository.AccountRepository
import app.repository.AdvertisingRepository
import app.repository.TenantConfigStore
import ui.locationselect.CheckIn
import ui.locationselect.DialogMessage
import app.spacers.Divider
import app.featureflags.FeatureFlagStore
import app.tracing.Logger
import app.tabs.SettingsHolder
import app.tabs.ThemeStore
import app.notification.RoomHelper
import app.core.AppPreferences
import app.core.DispatcherProvider
import app.core.ApplyMode
import app.core.ErrorStrings
import app.core.MixpanelTracker
import app.core.MixpanelUtils
import app.core.edit
import app.core.get
import app.signup.state.ValidationError
import app.widget.WidgetManager
import app.widget.WidgetRefreshHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import org.joda.time.Months
import org.joda.time.format.DateTimeFormat

/**
 * The four FlowSource parameters are not stored; they are only collected in the init block, and
 * every other outcome of this class reaches the UI through stateCallback.onAction.
 */
@JvmSuppressWildcards
internal class HomeStateMachine @Inject constructor(
    activityEventReceiver: FlowSource<NamedBase>,
    private val stateCallback: CheckInActionListener,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val integrationRepository: AdvertisingRepository,
    private val coroutineScope: CoroutineScope,
    private val marianaSettings: SettingsHolder,
    geoCheckInEventReceiver: FlowSource<CheckInResult>,
    loadingEventReceiver: FlowSource<VisibilityState>,
    private val preferenceHelper: AppPreferences,
    queueEventReceiver: FlowSource<ShowMode>,
    private val mixpanelAPIWrapper: MixpanelTracker,
    private val featureFlagManager: FeatureFlagStore,
    private val widgetManager: WidgetManager,
    private val roomDatabase: AppDatabase,
    private val sharedPrefsRepository: TenantConfigStore,
    private val themePersistence: ThemeStore,
    private val gson: Gson
) {

    /**
     * These four fields are assigned only in the success branch of the combine in submitAction.
     * buildHomeItems and getPassesSummary read them, so publishing home items before a refresh has
     * succeeded throws UninitializedPropertyAccessException.
     */
    private lateinit var account: Account
    private lateinit var credits: List<Credit>
    private lateinit var memberships: List<Membership>
    private lateinit var upcomingReservations: List<Reservation>
    /**
     * Holds the last action given to submitAction; retrieveGamification reads it to decide whether
     * a RefreshAll forces a network load, so handleEvent needs submitAction to have run first.
     */
    private lateinit var homeAction: AccountAction

    /**
     * Set to true by buildHomeItems when more than two upcoming reservations exist.
     */
    private var hasMoreThanTwoReservations = false

    /**
     * Each job holds the current collection for one request. The submit, check-in, gamification
     * and advertisement jobs are cancelled before they are replaced, so a repeated request stops
     * the earlier collection from sending stale actions.
     */
    private var submitActionJob: Job? = null
    private var checkInJob: Job? = null
    private var gamificationJob: Job? = null
    private var yirJob: Job? = null
    private var advertisementsJob: Job? = null

    init {
        Logger.constructed()

        // flowOn applies to the operators above it, so each handler in onEach runs on the IO
        // dispatcher, while launchIn ties every collection's lifetime to coroutineScope.
        activityEventReceiver.flow
            .onEach { event -> handleActivityEvent(event) }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        // Listener for geo check in event
        geoCheckInEventReceiver.flow
            .onEach { event -> handleGeoCheckIn(event) }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        // Listener for overlay dialog progress loading
        loadingEventReceiver.flow
            .onEach { event -> handleLoading(event) }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        // SHOW_CURRENT and SHOW_NEXT events drive eventQueue through handleQueueEvent.
        queueEventReceiver.flow
            .onEach { event -> handleQueueEvent(event) }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Replaced by a network result, by parsed cache, or by an empty list on error or when the
     * feature flag is off; addGamificationComponent adds a tile row only when this list is
     * non-empty.
     */
    private var gamificationTiles: List<TileWithComponents> = emptyList()

    /**
     * FIFO of pending dialogs whose head is the dialog currently on screen. It is filled by
     * submitAction, queueYirIfToday, checkIfYirShouldBeQueued and the GarlaToUtil helpers, and it
     * is emptied one item at a time by SHOW_NEXT. Because it is declared after the init block, it
     * is initialized only after the four collectors have been launched.
     */
    private val eventQueue = ArrayDeque<LaunchDialog>()

    /**
     * Opens the config preferences file once; it holds the maintenance banner flags and the
     * gamification cache with its save time.
     */
    private val preferences =
        preferenceHelper.openPreferences(preferenceHelper.configPrefsName)

    private fun handleActivityEvent(event: NamedBase) {
        when (event) {
            is HideSystemMaintenanceBanner -> {
                // Closing one banner marks the other as not closed, so at most one of the two
                // flags is true at any time. The "7" label matches the name that syncTenantBanner
                // gives the seven-day banner, and any other name is treated as the one-day banner.
                Logger.debug { "hide system maintenance banner" }
                if (event.name == "7") {
                    preferences.edit(ApplyMode.COMMIT) {
                        Logger.debug { "hide seven day maintenance banner" }
                        putBoolean(TenantConfigStore.is7DayMaintenanceBannerClosed, true)
                        putBoolean(TenantConfigStore.is1DayMaintenanceBannerClosed, false)
                    }
                } else {
                    preferences.edit(ApplyMode.COMMIT) {
                        Logger.debug { "hide one day maintenance banner" }
                        putBoolean(TenantConfigStore.is1DayMaintenanceBannerClosed, true)
                        putBoolean(TenantConfigStore.is7DayMaintenanceBannerClosed, false)
                    }
                }
                // Started is sent after the flags are committed so that the home list is rebuilt
                // without the closed banner.
                stateCallback.onAction(CheckInAction.Started)
            }
            is LaunchGamificationWebView -> {
                stateCallback.onAction(CheckInAction.LaunchGamificationWebView(event.redirectUrl))
            }
            is ShowFifthTab -> {
                stateCallback.onAction(CheckInAction.ShowFifthTab(event.redirectUrl))
            }
            is ActivityMessage -> {
                when (event.dialogType) {
                    is CheckIn.FirstTimeCheckIn -> {
                        // First-time check-in is shown only for a check-in on a reservation that
                        // is not upcoming; for an upcoming one it is logged and dropped.
                        if (!event.isUpcomingReservation) {
                            Logger.debug { "show first time check in" }
                            stateCallback.onAction(
                                CheckInAction.ShowFirstTimeCheckIn(
                                    event.dialogType.dialogMessage
                                )
                            )
                        } else {
                            Logger.warning { "first time check in ignored for upcoming reservation" }
                        }
                    }
                    is CheckIn.UnsignedWaiverCheckIn -> {
                        // As with first-time check-in, the waiver prompt is suppressed for
                        // upcoming reservations, but here nothing is logged when it is suppressed.
                        Logger.debug { "show unsigned waiver prompt" }
                        if (!event.isUpcomingReservation) {
                            stateCallback.onAction(
                                CheckInAction.ShowUnsignedWaiverPrompt(
                                    event.dialogType.dialogMessage
                                )
                            )
                        }
                    }
                    else -> {
                        // Any other dialog type falls back to a tracking information message built
                        // from the event name.
                        Logger.debug { "show tracking information message" }
                        stateCallback.onAction(CheckInAction.TrackingInformationMessage(event.name))
                    }
                }
            }
            else -> {
                // Events of any other type are shown as a plain message using their name.
                Logger.debug { "activity event: $event" }
                stateCallback.onAction(CheckInAction.Message(event.name))
            }
        }
    }

    private fun handleGeoCheckIn(event: CheckInResult) = when (event) {
        is CheckInResult.AttemptCheckIn -> {
            // Forwards the reservation id and class so that submitAction can later receive a
            // CheckIn action for them.
            Logger.debug { "attempt check in: $event" }
            stateCallback.onAction(
                CheckInAction.AttemptCheckIn(
                    event.reservationId,
                    event.scheduledClass
                )
            )
        }
        is CheckInResult.Dismissed -> {
            // Dismissal sends Loading and then Hidden, in that order, to the listener.
            Logger.debug { "geo check in dismissed" }
            stateCallback.onAction(CheckInAction.Loading)
            stateCallback.onAction(CheckInAction.Hidden)
        }
        else -> {
            Logger.debug { "geo check in event: $event" }
            // Every other geo result, including success and failure variants, is passed through
            // unchanged for the UI to present.
            stateCallback.onAction(CheckInAction.LaunchGeoCheckIn(event))
        }
    }

    private fun handleLoading(event: VisibilityState) {
        Logger.debug { "loading event: $event" }
        when (event) {
            VisibilityState.SHOW -> {
                Logger.debug { "show loading" }
                // The overlay is shown by sending Loading and hidden by sending Cancelled; any
                // other visibility value is ignored.
                stateCallback.onAction(CheckInAction.Loading)
            }
            VisibilityState.HIDE -> {
                Logger.debug { "hide loading" }
                stateCallback.onAction(CheckInAction.Cancelled)
            }
            else -> Unit
        }
    }

    private fun handleQueueEvent(event: ShowMode) {
        Logger.debug { "queue event: $event" }
        when (event) {
            ShowMode.SHOW_CURRENT -> {
                // SHOW_CURRENT shows the head without removing it, so calling it twice shows the
                // same dialog again.
                eventQueue.firstOrNull()?.run {
                    Logger.debug { "show current queue item" }
                    handleQueueItem(this)
                } ?: Logger.debug { "queue is empty" }
            }
            ShowMode.SHOW_NEXT -> {
                Logger.debug { "remove current queue item" }
                // SHOW_NEXT assumes a dialog is currently at the head; removeFirst on an empty
                // ArrayDeque throws NoSuchElementException. For example, with the queue
                // [PeriodicReminder, SmsDialog], this removes the reminder and shows the SMS
                // dialog.
                eventQueue.removeFirst()
                Logger.debug { "show next queue item" }
                eventQueue.firstOrNull()?.run { handleQueueItem(this) }
                    ?: Logger.debug { "queue is empty" }
            }
            else -> Unit
        }
    }

    private fun syncTenantBanner(compositeResults: MutableList<Component>) {
        Logger.info()
        // Both bounds come from the tenant config and are wrapped in Joda DateTime, which parses
        // the stored value.
        val startDateTime =
            sharedPrefsRepository.getTenantConfig().maintenanceWindowBannerStartDateTime
        val maintenanceWindowStartTime = DateTime(startDateTime)
        val endDateTime =
            sharedPrefsRepository.getTenantConfig().maintenanceWindowBannerEndDateTime
        val maintenanceWindowEndTime = DateTime(endDateTime)
        // The helper decides from the window and the saved close flags whether a banner is due and
        // which lead period applies.
        val (showMaintenanceBanner, period) =
            MaintenanceWindowHelper.computeBannerState(
                preferenceHelper,
                sharedPrefsRepository,
                maintenanceWindowStartTime,
                maintenanceWindowEndTime
            )
        // A banner is added only for the SEVEN and ONE periods, with the label "7" or "1" that
        // handleActivityEvent later reads back when the banner is closed; any other period adds
        // nothing.
        if (showMaintenanceBanner) {
            when (period) {
                MaintenanceWindowHelper.MaintenanceBannerPeriod.SEVEN -> {
                    compositeResults.add(
                        SystemMaintenanceComponent(
                            "7",
                            themePersistence,
                            maintenanceWindowStartTime,
                            maintenanceWindowEndTime,
                            resources
                        )
                    )
                }
                MaintenanceWindowHelper.MaintenanceBannerPeriod.ONE -> {
                    compositeResults.add(
                        SystemMaintenanceComponent(
                            "1",
                            themePersistence,
                            maintenanceWindowStartTime,
                            maintenanceWindowEndTime,
                            resources
                        )
                    )
                } else -> { /* do nothing */ }
            }
        }
    }

    private fun saveGamificationCache(json: String) {
        Logger.info()
        // The save time and the JSON are written in one edit, so shouldRefreshGamification
        // measures the cache age from the moment this data was stored.
        preferences.edit(ApplyMode.COMMIT) {
            Logger.debug { "save gamification cache" }
            putLong(TenantConfigStore.gamificationDataSavedTime, System.currentTimeMillis())
            putString(TenantConfigStore.gamification, json)
        }
    }

    private fun queueYirIfToday(date: String?) {
        Logger.info()
        try {
            // A null date is skipped, and an unparseable one is caught below and only logged, so a
            // bad birth date never stops the refresh.
            date?.run {
                val birthDate = DateTimeFormat.forPattern("YYYY-MM-dd").parseDateTime(this)
                val today = DateTime.now()
                // Only the day and month are compared, so the year of birth does not matter. For
                // example, a birth date of 1990-03-14 matches every March 14 and queues one
                // BirthdayDialog.
                if (today.dayOfMonth() == birthDate.dayOfMonth() &&
                    today.monthOfYear() == birthDate.monthOfYear()
                ) {
                    Logger.debug { "queue birthday dialog" }
                    eventQueue.add(LaunchDialog.BirthdayDialog)
                }
            }
        } catch (e: Exception) {
            Logger.warning { "invalid birth date: $date, ${e.message}" }
        }
    }

    private fun checkIfYirShouldBeQueued() {
        yirJob = null
        // The tenant config is fetched on its own job, and submitAction does not wait for it, so
        // the Yir entry can be added to the queue after Started has been sent.
        yirJob = accountRepository.fetchTenantConfig()
            .onEach { state ->
                when (state) {
                    is ApiState.Success -> {
                        Logger.debug { "tenant config loaded" }
                        // A Yir dialog is queued only when the config carries a non-empty redirect
                        // URL, and that URL is what the dialog later receives.
                        val internalAdsFirstRedirectUrl = state.model.internalAdsFirstRedirectUrl
                        if (internalAdsFirstRedirectUrl.isNotEmpty()) {
                            Logger.debug { "queue yir dialog: $internalAdsFirstRedirectUrl" }
                            eventQueue.add(LaunchDialog.Yir(internalAdsFirstRedirectUrl))
                        }
                    }
                    is ApiState.Loading -> {
                        Logger.debug { "tenant config loading" }
                        stateCallback.onAction(CheckInAction.Loading)
                    }
                    is ApiState.Error -> {
                        Logger.debug { "tenant config error" }
                        stateCallback.onAction(
                            CheckInAction.Error(
                                ErrorStrings.getExceptionMessage(
                                    state.throwable
                                )
                            )
                        )
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /** Returns the name of the membership with the earliest end date, else of the first membership by next charge date. */
    private fun getActiveMembershipName(memberships: List<Membership>): String {
        Logger.info()

        // The elvis fallback below applies to the result of either branch, so a membership without
        // a name yields the generic passes text. The list passed in must not be empty, because
        // first() throws on an empty list.
        val recentlyExpiringMemberships = memberships
            .filter { it.endDate != null }

        return if (recentlyExpiringMemberships.isNotEmpty()) {
            // The earliest end date wins. For example, memberships ending on 2 May and 9 June give
            // the name of the 2 May one.
            recentlyExpiringMemberships.sortedBy { it.endDate }.first().name
        } else {
            // Reached when no membership has an end date; sortedBy places null next charge dates
            // first, so such a membership is chosen ahead of dated ones.
            memberships.sortedBy { it.nextChargeDate }.first().name
        } ?: resources.getString(R.string.you_have_passes_available)
    }

    private fun getPassesSummary(): String {
        Logger.info()
        // Only entries where the flag is exactly true count as active, and only credits where
        // expired is exactly false count as live, so null flags exclude an entry.
        val activeMemberships = memberships.filter { it.isActive == true }
        val activeCredits = credits.filter { it.expired == false }
        // Memberships take priority over credits. Credits are used only when no membership is
        // active, and then the one that expires soonest supplies the name.
        return if (activeMemberships.isNotEmpty()) {
            getActiveMembershipName(activeMemberships)
        } else if (activeCredits.isNotEmpty()) {
            activeCredits.sortedBy { it.expirationDate }
                .first().name ?: resources.getString(R.string.you_have_passes_available)
        } else {
            resources.getString(R.string.you_have_passes_available)
        }
    }

    private fun identifyMixpanelUser(userId: String, minorUser: Boolean) {
        Logger.info()
        // Links analytics to this user and passes the minor flag and preferences on to the
        // tracker.
        mixpanelAPIWrapper.identify(userId, minorUser, preferenceHelper)
    }

    private fun handleQueueItem(event: LaunchDialog) {
        Logger.info { "queue item: $event" }
        // Each dialog type maps to one listener action; only Yir and CSAT carry data, a URL and a
        // reservation.
        when (event) {
            is LaunchDialog.PeriodicReminder -> {
                Logger.debug { "show periodic reminder" }
                stateCallback.onAction(CheckInAction.ShowPeriodicReminder)
            }
            is LaunchDialog.SmsDialog -> {
                Logger.debug { "show sms dialog" }
                stateCallback.onAction(CheckInAction.ShowSmsDialog)
            }
            is LaunchDialog.Yir -> {
                Logger.debug { "show yir dialog" }
                stateCallback.onAction(CheckInAction.ShowYIRDialog(event.url))
            }
            is LaunchDialog.BirthdayDialog -> {
                Logger.debug { "show birthday dialog" }
                stateCallback.onAction(CheckInAction.ShowBirthdayDialog)
            }
            is LaunchDialog.WidgetNotificationDialog -> {
                Logger.debug { "show widget notification dialog" }
                stateCallback.onAction(CheckInAction.ShowWidgetNotificationDialog)
            }
            is LaunchDialog.CSATDialog -> {
                Logger.debug { "show csat dialog" }
                stateCallback.onAction(CheckInAction.ShowCSATDialog(event.reservation))
            }
        }
    }

    @SuppressLint("VisibleForTests")
    private fun handleFormException(throwable: FormException) {
        Logger.info()
        when (val formErrors = throwable.formErrors) {
            is AdvertisingFormErrors -> {
                // Advertising errors collect at most the first userId message into a set.
                Logger.debug { "advertising form errors: ${throwable.message}" }
                val errors = mutableSetOf<ValidationError>()
                if (formErrors.userId.isNotEmpty()) {
                    errors.add(ValidationError.UserId(formErrors.userId.first()))
                }
                // Invalid is sent even when the set is empty, and a non-field message, if present,
                // is then sent as a separate Message.
                stateCallback.onAction(CheckInAction.Invalid(errors))
                if (formErrors.non_field_errors.isNotEmpty()) {
                    stateCallback.onAction(CheckInAction.Message(formErrors.non_field_errors.first()))
                }
            }
            else -> {
                Logger.debug { "form errors: ${throwable.message}" }
                // For other form error types, a null non-field list falls through to the
                // exception's own message.
                formErrors.non_field_errors?.run {
                    if (isNotEmpty()) {
                        val error = first()
                        // A case-sensitive substring match against the first-class welcome text
                        // turns the error into the first-time check-in dialog. For example, a
                        // server error containing that exact text shows the welcome dialog with
                        // its second body string instead of a plain message.
                        if (error.contains(
                                resources.getString(R.string.welcome_first_class_msg),
                                false
                            )
                        ) {
                            stateCallback.onAction(
                                CheckInAction.ShowFirstTimeCheckIn(
                                    DialogMessage(
                                        resources.getString(R.string.welcome_first_class_msg),
                                        resources.getString(R.string.first_time_checkin_body2)
                                    )
                                )
                            )
                        } else {
                            stateCallback.onAction(CheckInAction.Message(error))
                        }
                    } else {
                        // An empty non-field list yields the generic unexpected-error text taken
                        // from the English error strings.
                        stateCallback.onAction(CheckInAction.Error(ErrorStrings.getEnString("ex_an_unexpected_error_has_occurred")))
                    }
                } ?: run {
                    stateCallback.onAction(
                        CheckInAction.Error(
                            ErrorStrings.getExceptionMessage(
                                throwable
                            )
                        )
                    )
                }
            }
        }
    }

    private fun retrieveAdvertisements(userId: String) {
        Logger.info()
        // Cancelling first stops an older request from sending its results after the new one.
        advertisementsJob?.cancel()
        advertisementsJob = integrationRepository.getAdvertisements(userId)
            .onEach { state ->
                Logger.debug { "advertisements state: $state" }
                when (state) {
                    is ApiState.Loading -> {
                        Logger.debug { "advertisements loading" }
                        stateCallback.onAction(CheckInAction.AdvertisementsLoading)
                    }
                    is ApiState.Success -> {
                        Logger.debug { "advertisements loaded" }
                        // An empty list and an error both send Empty, so the UI handles "no ads"
                        // and "ads failed" the same way.
                        if (state.model.isEmpty()) {
                            stateCallback.onAction(CheckInAction.Empty)
                        } else {
                            stateCallback.onAction(CheckInAction.SuccessAdvertisement(state.model))
                        }
                    }
                    is ApiState.Error -> {
                        Logger.debug { "advertisements error" }
                        stateCallback.onAction(CheckInAction.Empty)
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    private fun retrieveGamification(userId: String) {
        Logger.info()
        // A network load happens when the cache is older than an hour or the last submitted action
        // was RefreshAll; otherwise the cached tiles are used and no request is made.
        if (shouldRefreshGamification(homeAction)) {
            gamificationJob?.cancel()
            gamificationJob = integrationRepository.getGamification(userId)
                .onEach { state ->
                    Logger.debug { "gamification state: $state" }
                    when (state) {
                        is ApiState.Loading -> {
                            Logger.debug { "gamification loading" }
                            stateCallback.onAction(CheckInAction.GamificationLoading)
                        }
                        is ApiState.Success -> {
                            Logger.debug { "gamification loaded" }
                            // The raw model is cached as JSON with a fresh timestamp before the
                            // tiles are published, so the next call within the hour reads this
                            // data.
                            saveGamificationCache(gson.toJson(state.model))
                            gamificationTiles = state.model
                            publishHomeItems()
                        }
                        is ApiState.Error -> {
                            Logger.debug { "gamification error" }
                            // On error the tiles are cleared and the home list is still published,
                            // so the screen is built without the gamification row.
                            gamificationTiles = emptyList()
                            publishHomeItems()
                        }
                    }
                }
                .flowOn(dispatcher.ioDispatcher)
                .launchIn(coroutineScope)
        } else {
            // Load from cache while the cached data is still fresh
            val json = preferences.get<String>(TenantConfigStore.gamification).orEmpty()
            // An empty cache publishes nothing, and the home items are then not rebuilt by this
            // call.
            if (json.isNotEmpty()) {
                try {
                    // A TypeToken keeps the generic List element type that Gson needs to build
                    // TileWithComponents objects instead of plain maps.
                    val type = object : TypeToken<List<TileWithComponents>>() {}.type
                    gamificationTiles = gson.fromJson(json, type)
                    publishHomeItems()
                } catch (e: Exception) {
                    // A parse failure leaves the earlier tiles in place and does not publish.
                    Logger.warning { "gamification parse error: ${e.message}" }
                }
            }
        }
    }

    private fun shouldRefreshGamification(action: AccountAction): Boolean {
        Logger.info()
        // A missing save time counts as zero, so the difference is the full epoch time and a
        // refresh is forced.
        val ts = preferences.get<Long>(TenantConfigStore.gamificationDataSavedTime) ?: 0L
        val diff = System.currentTimeMillis() - ts
        // For example, with data saved 30 minutes ago the difference is 1,800,000 ms, which is
        // below 3,600,000 ms, so a Refresh reads the cache while a RefreshAll still reloads.
        return diff > TimeUnit.MINUTES.toMillis(60) || action == AccountAction.RefreshAll
    }

    private suspend fun shouldShowCsatDialog(reservations: List<Reservation>) {
        Logger.info()
        // The reservations come from the check-in query ordered by start time descending, so the
        // first entry is the latest checked-in class; an empty list ends the check.
        val reservation = reservations.firstOrNull() ?: return
        Logger.debug { "latest reservation: ${reservation.id}" }
        // A survey is considered only after the class has ended and only when it has an
        // instructor; the first instructor is used as the survey key.
        if (!reservation.isClassEnded()) {
            return
        }
        if (reservation.scheduledClass.instructors.isEmpty()) {
            Logger.debug { "no instructors for reservation ${reservation.id}" }
            return
        }
        val instructorId = reservation.scheduledClass.instructors[0].id
        // Looks up a stored survey for that instructor in the Room database; this runs inside the
        // suspend call that submitAction awaits.
        val existingSurvey = RoomHelper.getSurveyByInstructorId(
            roomDatabase.garlaToDao(),
            instructorId
        )
        if (existingSurvey != null) {
            Logger.debug { "survey found for instructor" }
            // The reservation id is a String while the stored survey id is converted with toString
            // for the comparison, so the same reservation shows the survey if it is still
            // eligible.
            if (reservation.id == existingSurvey.reservationId.toString()) {
                GarlaToUtil.showSurveyIfEligible(
                    marianaSettings, eventQueue,
                    existingSurvey, reservation, false, roomDatabase.garlaToDao()
                )
            } else {
                Logger.debug { "survey belongs to another reservation" }
                // A survey that exists for the instructor but belongs to another reservation is
                // handed to the instructor-and-class rule, which also receives eventQueue.
                GarlaToUtil.handleForInstrAndClassCombination(
                    roomDatabase.garlaToDao(),
                    reservation,
                    marianaSettings,
                    eventQueue
                )
            }
        } else {
            Logger.debug { "no survey found for instructor" }
            // With no survey stored for the instructor, a survey is inserted and the eventQueue is
            // handed over for a CSAT dialog.
            GarlaToUtil.insertSurveyAndQueueCSATDialog(
                roomDatabase.garlaToDao(),
                reservation,
                eventQueue
            )
        }
    }

    private fun buildHomeItems(): List<Component> {
        Logger.info()
        // Items are added in a fixed order: the header, an optional maintenance banner, an
        // optional gamification row, the upcoming count, then reservation cards or the empty
        // placeholder.
        val compositeResults = mutableListOf<Component>()

        // The filters log each credit and membership and keep those with expired exactly false or
        // isActive exactly true.
        val activeCredits = credits.filter { credit ->
            Logger.debug { "credit ${credit.name}, expired=${credit.expired}" }
            credit.expired == false
        }
        val activeMemberships = memberships.filter { membership ->
            Logger.debug { "membership ${membership.name}, active=${membership.isActive}" }
            membership.isActive == true
        }
        // With neither an active credit nor an active membership, the header offers to buy a pass;
        // otherwise the feature flag chooses between a named summary and the generic passes text.
        val homePasses: HomeHeaderComponent.Companion.PassesState =
            if (activeCredits.isEmpty() && activeMemberships.isEmpty()) {
                HomeHeaderComponent.Companion.PassesState.NoPasses(
                    resources.getString(R.string.a_pass_is_needed_to_reserve),
                    resources.getString(R.string.buy_one_now)
                )
            } else {
                HomeHeaderComponent.Companion.PassesState.PassesAvailable(
                    if (featureFlagManager.getShowPassesAvailable())
                        getPassesSummary()
                    else
                        resources.getString(R.string.you_have_passes_available),
                    resources.getString(R.string.view_passes)
                )
            }

        // Remember whether there are more upcoming reservations than are shown
        if (upcomingReservations.size > 2) {
            hasMoreThanTwoReservations = true
        }

        compositeResults.add(
            HomeHeaderComponent(
                account.firstName,
                account.completedClassCount,
                homePasses
            )
        )

        syncTenantBanner(compositeResults)
        addGamificationComponent(compositeResults)

        Logger.debug { "add UpcomingReservationsComponent, count=${upcomingReservations.size}" }
        // The count passed here is the full number of upcoming reservations, even though at most
        // two cards follow.
        compositeResults.add(
            UpcomingReservationsComponent(
                upcomingReservations.size
            )
        )

        // Only indices 0 and 1 produce cards. A divider follows a card unless that card is the
        // last reservation, so 1 reservation gives one card, 2 give card, divider 0, card, and 3
        // give card, divider 0, card, divider 1.
        if (upcomingReservations.isNotEmpty()) {
            // Add up to two upcoming reservations
            upcomingReservations.forEachIndexed { index, userReservation ->
                if (index < 2) {
                    compositeResults.add(
                        ClassComponent(
                            userReservation.scheduledClass,
                            showSpots = false,
                            showDate = true,
                            reservationId = userReservation.id,
                            spotName = userReservation.spot?.name,
                            reservationStatus = userReservation.status,
                            reservationType = userReservation.reservationType,
                            isMyConfirmedReservation = userReservation.isBookedForMe
                        )
                    )
                    if (index < (upcomingReservations.size - 1)) {
                        compositeResults.add(
                            Divider(
                                id = index.toString(),
                            )
                        )
                    }
                }
            }
        } else {
            // The placeholder replaces the cards only when there are no upcoming reservations at
            // all.
            compositeResults.add(EmptyReservationsComponent())
        }
        Logger.debug { "home items: $compositeResults" }
        return compositeResults
    }

    private fun addGamificationComponent(compositeResults: MutableList<Component>) {
        Logger.info()
        if (gamificationTiles.isNotEmpty()) {
            // The tile row is styled with the theme's primary and primary foreground colors.
            val colors =
                Pair(themePersistence.primaryColor, themePersistence.primaryForegroundColor)
            compositeResults.add(GamificationComponent(gamificationTiles, colors))
        }
    }

    /**
     * Returns the live deque itself, so callers that change it change the queue that this class
     * uses to show dialogs.
     */
    fun getQueue(): ArrayDeque<LaunchDialog> = eventQueue

    /** Loads gamification tiles or advertisements for the given home state. */
    fun handleEvent(state: CheckInAction, userId: String) {
        Logger.info { "userId=$userId" }
        // With the gamification flag off, the tiles are cleared and the list is published at once,
        // so the home screen still receives its items without a network call.
        if (state is CheckInAction.LoadGamification) {
            Logger.debug { "load gamification" }
            if (featureFlagManager.getShowGamificationTile()) {
                retrieveGamification(userId)
            } else {
                gamificationTiles = emptyList()
                publishHomeItems()
            }
        } else if (state is CheckInAction.LoadAdvertisements) {
            Logger.debug { "load advertisements" }
            // Advertisements are loaded whenever asked, with no flag or cache check; any other
            // state is only logged.
            retrieveAdvertisements(userId)
        } else {
            Logger.warning { "unhandled state: $state" }
        }
    }

    fun submitAction(action: AccountAction) {
        Logger.info { "action=$action" }
        // Stored before branching, so even a CheckIn action becomes the action that
        // retrieveGamification later checks.
        homeAction = action
        if (action is AccountAction.Refresh || action is AccountAction.RefreshAll) {
            Logger.debug { "refresh home data" }
            // Cancel previous job
            submitActionJob?.cancel()
            // Load account, passes and reservations together
            submitActionJob = combine(
                accountRepository.fetchAccount(),
                accountRepository.fetchCredits(),
                accountRepository.fetchMemberships(),
                accountRepository.fetchReservations(upcoming = true),
                accountRepository.fetchReservations(
                    orderBy = ReservationOrder.CLASS_START_TIME_DESC,
                    status = "check in"
                )
            ) { accountState, creditsState, membershipsState, upcomingState, checkedInState ->
                Logger.debug {
                    "account=${accountState.javaClass.simpleName}, " +
                        "credits=${creditsState.javaClass.simpleName}, " +
                        "memberships=${membershipsState.javaClass.simpleName}, " +
                        "upcoming=${upcomingState.javaClass.simpleName}, " +
                        "checkedIn=${checkedInState.javaClass.simpleName}"
                }
                // combine reruns this block whenever any of the five flows emits. Any Loading
                // makes the whole result Loading, and any other non-success makes it a generic
                // error.
                if (accountState is ApiState.Loading || creditsState is ApiState.Loading ||
                    membershipsState is ApiState.Loading || upcomingState is ApiState.Loading ||
                    checkedInState is ApiState.Loading
                ) {
                    return@combine ApiState.Loading<Completion>(null)
                }
                // Reaching this point means that none of the five states is Loading but at least
                // one is not Success, for example an Error from the memberships request.
                if (accountState !is ApiState.Success || creditsState !is ApiState.Success ||
                    membershipsState !is ApiState.Success || upcomingState !is ApiState.Success ||
                    checkedInState !is ApiState.Success
                ) {
                    return@combine ApiState.Error<Completion>(
                        null,
                        IllegalStateException("ex_an_unexpected_error_has_occurred")
                    )
                }
                // The fields are assigned only after all five results have succeeded, which is
                // what buildHomeItems relies on.
                account = accountState.model
                credits = creditsState.model
                memberships = membershipsState.model
                upcomingReservations = upcomingState.model

                val lastShownTime = marianaSettings.analyticsSettings.lastTrackingDialogShownDate
                // A stored time of zero means the tracking dialog was never shown; minors never
                // get the reminder in either branch.
                if (lastShownTime == 0L && !accountState.model.isUserAMinor) {
                    Logger.debug { "queue periodic reminder, never shown" }
                    eventQueue.add(LaunchDialog.PeriodicReminder)
                } else {
                    val currentDateTime = DateTime.now()
                    // Months.monthsBetween counts whole months. For example, a dialog last shown
                    // on 15 January gives 5 months on 14 July and nothing is queued, and 6 months
                    // on 15 July, which queues it.
                    if (Months.monthsBetween(DateTime(lastShownTime), currentDateTime).months >= 6 &&
                        !accountState.model.isUserAMinor
                    ) {
                        Logger.debug { "queue periodic reminder, last shown six months ago" }
                        eventQueue.add(LaunchDialog.PeriodicReminder)
                    }
                }
                // The account itself tells whether the SMS prompt should be shown again.
                if (accountState.model.shouldRepromptForSms) {
                    Logger.debug { "queue sms dialog" }
                    eventQueue.add(LaunchDialog.SmsDialog)
                }
                val now = DateTime.now()
                // Today's date is formatted with the same pattern that is compared with the stored
                // birthdayPopupShown value, so the birthday check is skipped once that value
                // equals today.
                val today = SimpleDateFormat("YYYY-MM-dd", Locale.getDefault())
                    .format(Date(now.millis))
                if (marianaSettings.userSettings.birthdayPopupShown != today) {
                    queueYirIfToday(accountState.model.birthDate)
                }
                // The Yir check runs only when the popup has not been shown and the feature flag
                // allows it.
                if (!marianaSettings.userSettings.isYirPopupShown && featureFlagManager.getShowYIMDialog()) {
                    checkIfYirShouldBeQueued()
                }
                // The minor flag from the server is written to settings only when it differs from
                // the stored value.
                if (accountState.model.isUserAMinor != marianaSettings.userSettings.isUserMinor) {
                    Logger.debug { "minor status changed: ${accountState.model.isUserAMinor}" }
                    marianaSettings.userSettings.setUserMinor(accountState.model.isUserAMinor)
                }
                // The widget notification dialog is queued on every refresh until settings record
                // it as shown.
                if (!marianaSettings.userSettings.isWidgetNotificationDialogShown) {
                    Logger.debug { "queue widget notification dialog" }
                    eventQueue.add(LaunchDialog.WidgetNotificationDialog)
                }
                // Awaiting here suspends the combine block until the CSAT check has finished, so
                // any CSAT entry that the helpers add is in the queue before Started is sent.
                coroutineScope.async {
                    shouldShowCsatDialog(checkedInState.model)
                }.await()
                // Started leads to the home list being drawn and the queue shown, so it follows the
                // queueing above.
                stateCallback.onAction(CheckInAction.Started)
                // The user is identified after Started, on every successful combine result.
                identifyMixpanelUser(accountState.model.id, accountState.model.isUserAMinor)
                // Completion carries no data; the loaded values already live in the fields.
                ApiState.Success(Completion)
            }
                .onEach { state ->
                    when (state) {
                        is ApiState.Loading -> {
                            // Only RefreshAll shows the loading overlay, so a plain Refresh
                            // reloads without it, and Success needs nothing here because Started
                            // was already sent.
                            if (action is AccountAction.RefreshAll) {
                                stateCallback.onAction(CheckInAction.Loading)
                            }
                        }
                        is ApiState.Error -> {
                            // A combine error is turned into a message through ErrorStrings.
                            stateCallback.onAction(
                                CheckInAction.Error(
                                    ErrorStrings.getExceptionMessage(
                                        state.throwable
                                    )
                                )
                            )
                        }
                        is ApiState.Success -> Unit
                    }
                }
                .flowOn(dispatcher.ioDispatcher)
                .launchIn(coroutineScope)
        } else if (action is AccountAction.CheckIn) {
            Logger.debug { "check in" }
            // Cancelling the previous check-in job keeps only the latest check-in result.
            checkInJob?.cancel()
            // Fetches the reservation details for the given reservation id; the scheduledClass
            // from the action is used only for analytics.
            checkInJob = accountRepository.fetchReservationDetails(action.reservationId)
                .onEach { state ->
                    when (state) {
                        is ApiState.Success -> {
                            Logger.debug { "check in success: ${state.model.id}" }
                            // Cancelled first hides the loading overlay, then the geo check-in
                            // flow receives a success built from the reservation id and status.
                            stateCallback.onAction(CheckInAction.Cancelled)
                            stateCallback.onAction(
                                CheckInAction.LaunchGeoCheckIn(
                                    CheckInResult.Success(
                                        state.model.id,
                                        state.model.status
                                    )
                                )
                            )
                            // The success is tracked with the class properties, and widgets are
                            // then refreshed through WidgetRefreshHelper.
                            mixpanelAPIWrapper.track(
                                MixpanelEvent.CHECK_IN_SUCCESS,
                                MixpanelUtils.buildClassProperties(action.scheduledClass)
                            )
                            WidgetRefreshHelper.refreshWidgetsIfNotInSession(widgetManager, preferenceHelper)
                        }
                        is ApiState.Loading -> {
                            Logger.debug { "check in loading" }
                            stateCallback.onAction(CheckInAction.Loading)
                        }
                        is ApiState.Error -> {
                            Logger.debug { "check in error" }
                            val throwable = state.throwable
                            // Form errors are mapped to field errors or dialogs by
                            // handleFormException, and other errors become a plain error message.
                            if (throwable is FormException) {
                                handleFormException(throwable)
                            } else {
                                stateCallback.onAction(
                                    CheckInAction.Error(
                                        ErrorStrings.getExceptionMessage(
                                            throwable
                                        )
                                    )
                                )
                            }
                            // The failure is tracked after the error has been reported, whatever
                            // kind of error it was.
                            mixpanelAPIWrapper.track(
                                MixpanelEvent.CHECK_IN_FAILED,
                                MixpanelUtils.buildClassProperties(action.scheduledClass)
                            )
                        }
                    }
                }
                .flowOn(dispatcher.ioDispatcher)
                .launchIn(coroutineScope)
        }
    }

    private fun publishHomeItems() {
        Logger.info()
        // The home list is rebuilt from the current fields and tiles each time, so this must run
        // only after submitAction has set the lateinit fields.
        stateCallback.onAction(CheckInAction.GamificationStepDone(buildHomeItems()))
    }

}
