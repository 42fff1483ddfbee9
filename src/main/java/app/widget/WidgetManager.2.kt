/*
 * Keeps a home-screen class widget and its refresh alarms in line with the signed-in user's
 * reservations. updateWidget and setAlarms follow the same path: they collect today's reservation,
 * then for each success collect the full appointment list and keep only the checked-in entries. If
 * the app token is non-empty and the user is logged in, they pick one reservation and pass it on
 * for display or alarm scheduling; otherwise, and on any error, they reset the widget with a null
 * reservation. All collection and RemoteViews work runs in the injected lifecycleScope, so these
 * methods return before the widget changes. saveAppointmentIds keeps a JSON list of checked-in
 * reservation ids in private shared preferences for the widget to show.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.widgets.TodayClassWidget
import com.caldano.homelifestyleclub.R
import app.core.localizedShortTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.tracing.Logger
import java.net.URL
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

/**
 * Handles updating the widget
 */
@ExperimentalCoroutinesApi
internal class WidgetManager : KoinComponent {
    /**
     * Each dependency is resolved lazily through Koin on first access, so a missing binding only
     * fails when the member that uses it first runs.
     */
    private val reservationManager: ReservationApiManager by inject()
    private val userDbManager: UserDatabaseManager by inject()
    private val languageManager: LanguageManager by inject()
    private val alarmManager: AlarmManager by inject()
    /**
     * Every flow and coroutine started here is launched in this scope, so their work lasts as long
     * as the scope does, not as long as the calling method.
     */
    private val lifecycleScope: CoroutineScope by inject()
    private val authPersistence: AuthPersistence by inject()
    private val themePersistence: ThemePersistence by inject()

    /*
     * places a set of reservation ids current user has checked in into the shared preference
     * to be shown on widget
     */
    fun saveAppointmentIds(reservation: Reservation, context: Context) {
        // The same private preference file and RESERVATION_IDS key are read and rewritten on each
        // save, so this list is the only place the ids accumulate.
        val gritty = context.getSharedPreferences(GRITTY_SP, Context.MODE_PRIVATE)

        // A missing key is parsed as an empty JSON array, and a parse failure or a null parse
        // result also gives an empty list, so a corrupt stored value is replaced by a fresh list
        // instead of stopping the save.
        val list = try {
            Gson().fromJson<List<Int>>(
                gritty.getString(RESERVATION_IDS, null) ?: "[]",
                object : TypeToken<List<Int>>() {}.type
            )?.toMutableList()
                ?: mutableListOf()
        } catch (exception: Exception) {
            mutableListOf()
        }

        // The id is appended without checking for duplicates: with "[4,7]" stored and id 7 saved
        // again, the list becomes [4,7,7].
        list.add(reservation.id)
        val json = Json.fromTypeToJson(list)
        // With commit = true the write is synchronous, so the new list is on disk before this
        // method returns and an immediate read sees it.
        gritty.edit(commit = true) { putString(RESERVATION_IDS, json) }
    }

    /*
     * Checks user's reservation's status and actions accordingly
     */
    fun updateWidget(context: Context, appWidgetId: Int) {
        // various checks to update the widget display accordingly
        lateinit var checkedInActivities: ApiState<List<Reservation>>
        // These locals are captured by the collector lambdas below; the outer collector writes
        // reservationsToday and the inner one reads it when choosing what to display.
        var isLoggedIn = false
        var pagable: List<Reservation> = listOf()
        var reservationsToday: List<Reservation> = listOf()
        // The language is read once per call, so both requests use the same value even if it
        // changes while the flows are still collecting.
        val lang = languageManager.getLanguage()
        // Each Success from this outer flow launches a new inner collection in lifecycleScope, so
        // repeated outer successes leave several inner collectors running, each of which can
        // update the widget.
        suspend { reservationManager.getReservation(lang = lang) }.reActivateOnPause<ApiState<Reservation>>()
            .onEach {
                Logger.v { "onEach: reservationsState=$it" }
                when (it) {
                    is ApiState.Loading ->
                        Logger.v { "ApiState.Loading" }
                    is ApiState.Success -> {
                        Logger.v { "ApiState.Loading" }
                        // A null result from withNNull becomes an empty list, which later counts
                        // as no reservation today.
                        reservationsToday = it.data.withNNull { it } ?: listOf()
                        // The inner request runs only after the outer one succeeded, so
                        // reservationsToday is always set before the inner Success branch uses it.
                        suspend { reservationManager.allAppointmentsList(lang, null, null) }.reActivateOnPause()
                            .onEach { itState ->
                                Logger.v { "ApiState.Loading" }
                                when (itState) {
                                    is ApiState.Loading -> {
                                        // no action required
                                    }
                                    is ApiState.Success -> {
                                        // onEachReservation
                                        pagable = itState.data.pagable?.elements?.withNNull { it } ?: listOf()

                                        // Only entries with a check-in time count as checked in;
                                        // the list is wrapped in ApiState.Success because
                                        // getOnlyRelevantReservationForDisplay takes an ApiState
                                        // rather than a plain list.
                                        checkedInActivities = ApiState.Success(
                                            data = pagable.filter {
                                                it.reservationCheckInInfo?.checkInTime != null
                                            }
                                        )
                                        // Login state and token are read again on every inner
                                        // emission, so a logout between emissions makes the next
                                        // one reset the widget.
                                        isLoggedIn = authPersistence.isLoggedIn
                                        val token = authPersistence.appToken
                                        // A null token fails the == true comparison, so both a
                                        // missing and an empty token take the reset branch.
                                        if (token?.isNotEmpty() == true && isLoggedIn) {
                                            // user is logged in --> let's get reservations to evaluate the need
                                            // to display class information or not
                                            val reservation: Reservation? =
                                                getOnlyRelevantReservationForDisplay(
                                                    reservationsToday,
                                                    checkedInActivities,
                                                    context
                                                )

                                            // The chosen reservation may be null when nothing
                                            // should be shown, and it is passed on unchanged.
                                            replaceInWidgetPhoneCall(
                                                context = context,
                                                reservation = reservation,
                                                appWidgetId = appWidgetId
                                            )
                                        } else {
                                            // user is not logged in --> reset the widget display since right now
                                            // we ONLY support logged in users
                                            Logger.v { "widget: user is NOT logged in" }
                                            // Passing null with this widget id resets only this
                                            // widget instance to its empty display.
                                            updateWidgetDisplay(
                                                null,
                                                context,
                                                appWidgetId
                                            )
                                        }
                                    }
                                    is ApiState.Error -> {
                                        Logger.v { "ApiState.Error" }
                                        // A failed appointment request resets the widget just like
                                        // the logged-out case, so a stale class is not left on
                                        // screen.
                                        updateWidgetDisplay(
                                            null,
                                            context,
                                            appWidgetId
                                        )
                                    }
                                }
                            }
                            .launchIn(lifecycleScope)
                    }
                    is ApiState.Error -> {
                        // onEachError
                        updateWidgetDisplay(
                            null,
                            context,
                            appWidgetId
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Sets the alarm to update the widget
     */
    fun setAlarms(context: Context) {
        // Runs the same two-step fetch as updateWidget but schedules alarms rather than drawing
        // views, and calls getReservation without a language argument.
        Logger.v { "set alarms for upcoming class" }

        // As in updateWidget, every outer Success launches its own inner collector in
        // lifecycleScope.
        suspend { reservationManager.getReservation() }.reActivateOnPause<ApiState<Reservation>>()
            .onEach {
                when (it) {
                    is ApiState.Loading -> {
                        Logger.v { "ApiState.Loading" }
                        // no action required
                    }
                    is ApiState.Success -> {
                        // Elements are typed as nullable here so the list matches the nullable
                        // parameter of getOnlyRelevantReservationForAlarm.
                        val reservationsToday: List<Reservation?> = it.data.withNNull { it } ?: listOf()

                        suspend { reservationManager.allAppointmentsList() }.reActivateOnPause()
                            .onEach { itState ->
                                when (itState) {
                                    is ApiState.Loading -> {
                                        Logger.v { "ApiState.Loading" }
                                    }
                                    is ApiState.Success -> {
                                        // onEachReservation
                                        Logger.v { "ApiState.Success" }
                                        val pagable: List<Reservation?> =
                                            itState.data.pagable?.elements?.withNNull { it } ?: listOf()

                                        // The safe call skips null elements, so only non-null,
                                        // checked-in reservations are kept.
                                        val reservations =
                                            pagable.filter {
                                                it?.reservationCheckInInfo?.checkInTime != null
                                            }
                                        var isLoggedIn = authPersistence.isLoggedIn
                                        val appToken = authPersistence.appToken
                                        // This is the same login check as in updateWidget: the
                                        // token must be present and non-empty and isLoggedIn must
                                        // be true.
                                        if (appToken != null && appToken.isNotEmpty() && isLoggedIn) {
                                            // user is logged in --> let's get reservations to evaluate the need
                                            // to set up alarms for widget updates or not
                                            val reservation: Reservation? =
                                                getOnlyRelevantReservationForAlarm(
                                                    reservationsToday,
                                                    reservations,
                                                    context
                                                )
                                            // set alarms (null reservation aware)
                                            setAlarmsForWidgetUpdates(
                                                reservation,
                                                context
                                            )
                                        } else {
                                            // user is not logged in --> reset the widget display since right now
                                            // we ONLY support logged in users
                                            updateWidgetDisplay(
                                                reservation = null,
                                                context = context
                                            )
                                        }
                                    }
                                    is ApiState.Error -> {
                                        Logger.v { "ApiState.Error" }
                                        // Without a widget id, updateWidgetDisplay is called on a
                                        // failed appointment request so the widget display is
                                        // reset before any alarm is set.
                                        updateWidgetDisplay(
                                            reservation = null,
                                            context = context
                                        )
                                    }
                                }
                            }
                            .launchIn(lifecycleScope)
                    }
                    is ApiState.Error -> {
                        // onEachError
                        Logger.v { "ApiState.Error" }
                        // An outer error resets the display without ever starting the inner
                        // request.
                        updateWidgetDisplay(
                            reservation = null,
                            context = context
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Determines the only Reservation that matters to set up alarms for using a list of reservations
     * and a list of check ins for today
     * @return a Reservation that we want to set up alarms for, null if the widget should be in
     * an empty state
     */
    private fun getOnlyRelevantReservationForAlarm(
        reservationsTodayInput: List<Reservation?>?,
        checkInsActivitiesInput: List<Reservation?>?,
        context: Context
    ): Reservation? {
        // Maps each reservation to its event time in epoch milliseconds, stored as a string; two
        // reservations with the same time share a key, and the later one in the input list
        // replaces the earlier.
        val reservationMap = mutableMapOf<String, Reservation>()
        // rightNow is converted to an instant in the system zone at each comparison below, so all
        // times are compared as epoch milliseconds.
        val rightNow = localDateNow()

        // Scenario 1: user has reservations today (at least, could be more)
        if (reservationsTodayInput?.isNotEmpty() == true) {
            // Alarms are scheduled only in this branch; with a null or empty input list none are
            // set here and the method returns null.
            Logger.v { "set alarm for class checkIn start/end" }

            // key each reservation by its check-in time, or by its start time when not checked in
            reservationsTodayInput.forEach {
                // Null entries are skipped, so they never reach the map or the alarms.
                if (it != null) {
                    val checkInTime = it.reservationCheckInInfo?.checkInTime
                    // A checked-in reservation is keyed by its check-in time, others by start
                    // time; for example, start at 18:00 and check-in at 17:55 gives the 17:55
                    // instant as key.
                    val key = if (checkInTime != null) {
                        Instant.parse(checkInTime)
                            .toLocalDateTime(TimeZone.currentSystemDefault())
                            .toInstant(TimeZone.currentSystemDefault())
                            .toEpochMilliseconds()
                    } else {
                        Instant.parse(it.start ?: "")
                            .toLocalDateTime(TimeZone.currentSystemDefault())
                            .toInstant(TimeZone.currentSystemDefault())
                            .toEpochMilliseconds()
                    }
                    // Past entries are also put into the map; the future filter below removes them
                    // later.
                    reservationMap[key.toString()] = it

                    // Widget Schedule Alarms for ACTION_CLASS_CHECK_IN_STATE
                    if (key > rightNow.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()) {
                        // CheckIn Alarm
                        val reservationStart =
                            Instant.parse(
                                it.start ?: ""
                            ).toLocalDateTime(TimeZone.currentSystemDefault())
                                .toInstant(TimeZone.currentSystemDefault())
                        val reservationEnd =
                            Instant.parse(
                                it.end ?: ""
                            ).toLocalDateTime(TimeZone.currentSystemDefault())
                                .toInstant(TimeZone.currentSystemDefault())

                        // Only reservations whose key lies after now get check-in-state alarms, so
                        // a class checked in before now gets none even if it has not ended.
                        Logger.v { "Scheduling ACTION_CLASS_CHECK_IN_STATE for reservationId: ${it.id}" }
                        // Schedules the check-in-state alarm over the start-to-end window, tagged
                        // with the reservation id string as widget id.
                        alarmManager
                            .setAlarmForClassCheckInState(
                                context = context,
                                start = reservationStart,
                                end = reservationEnd,
                                widgetId = it.id.toString()
                            )

                        // An exact alarm at the start instant refreshes the check-in state when
                        // the class begins.
                        alarmManager
                            .setExactAlarmForClassCheckInState(
                                triggerAtMillis = reservationStart.toEpochMilliseconds(),
                                context = context,
                                widgetId = it.id.toString()
                            )
                        // A second exact alarm at the end instant refreshes it again when the
                        // class ends.
                        alarmManager
                            .setExactAlarmForClassCheckInState(
                                triggerAtMillis = reservationEnd.toEpochMilliseconds(),
                                context = context,
                                widgetId = it.id.toString()
                            )
                    } else {
                        // Keys at or before now get no alarms but stay in the map.
                        Logger.v { "Skip scheduling alarm for reservationId: ${it.id}" }
                    }
                }
            }

            // Sub-Scenario 1.1: we are looking for reservation in the future (today) i.e. either ...
            // --> user is in between class
            // --> user is going to have reservation(s) in the future
            val nowMillis = rightNow.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
            // The keys are strings, so toSortedMap orders them as text; that matches numeric order
            // while all keys have the same number of digits. Example: keys "1700000600000" and
            // "1700000300000" with now 1700000400000 leave only the first, which is the next one
            // returned.
            val nextIter = reservationMap.toSortedMap().filterKeys { it.toLong() > nowMillis }.iterator()
            // Only keys strictly after now pass the filter, so a reservation that starts exactly
            // now is not counted as upcoming.
            if (nextIter.hasNext()) {
                // The earliest entry still in the future is the one returned and used for the
                // upcoming-class alarms.
                val reservation = nextIter.next().value

                Logger.v { "SINGLE_UPCOMING_CLASS" }
                // The upcoming-class alarms use the start time even when the map key came from a
                // check-in time.
                val realStart = AlarmHelper.getTimeInMilliseconds(startTime = reservation.start)
                // realStart is in milliseconds. It is converted to whole minutes, and 60 minutes
                // are subtracted from that.
                val upcomingStart = realStart.milliseconds.inWholeMinutes.toInt() - 60
                // Both upcoming-class alarms use the same request code,
                // CODE_FOR_UPPER_WIDGET_CLASS_FUTURE.
                alarmManager.setAlarmForUpcomingClass(
                    context = context,
                    timeInMin = upcomingStart,
                    type = SINGLE_UPCOMING_CLASS,
                    requestCode = CODE_FOR_UPPER_WIDGET_CLASS_FUTURE
                )
                // The exact alarm fires CLASS_UPCOMING_ALARM_CANCEL_DELTA milliseconds before the
                // start.
                alarmManager.setExactAlarmForUpcomingClass(
                    triggerAtMillis = realStart - CLASS_UPCOMING_ALARM_CANCEL_DELTA,
                    context = context,
                    requestCode = CODE_FOR_UPPER_WIDGET_CLASS_FUTURE
                )
                // Returning here means the checked-in fallback below is used only when no future
                // key is left.
                return reservation
            }
            // Sub-Scenario 1.2: no upcoming reservation left, fall back to the last checked-in
            // class while it has not ended yet
            if (checkInsActivitiesInput?.isNotEmpty() == true) {
                // Reached when every reservation today is at or before now; the last element of
                // the input list is used as given, with no sorting here.
                val timeZone = TimeZone.currentSystemDefault()
                // Sub-sub-Scenario 1.2.1: no further reservation since all checked in ...
                // display class name
                val lastReservationActivity = checkInsActivitiesInput.last()?.end
                    ?.let { Instant.parse(it) }
                    ?.toLocalDateTime(timeZone)?.toInstant(timeZone)?.minus(
                        rightNow.toInstant(timeZone)
                    )?.inWholeMinutes
                // The minutes from now to the last check-in's end decide the result: end 18:45 and
                // now 18:20 give 25, which is positive, so that reservation is returned; zero,
                // negative or a missing end give null.
                lastReservationActivity?.let {
                    if (it > 0) {
                        Logger.v { "update widget, multiple classes" }
                        return checkInsActivitiesInput.last()
                    }
                }
            }
        }

        // Scenario 2: user has NO reservations today !
        Logger.v { "no class today" }
        // Also reached when reservations exist today but none are upcoming and no checked-in class
        // is still running.
        return null
    }

    /**
     * Shows the login prompt on every widget instance
     */
    fun updateWidgetToIndicateNotLoggedIn(context: Context, views: RemoteViews) {
        // The method returns at once; views are changed and pushed later in lifecycleScope.
        lifecycleScope.launch {
            // The async result is awaited right away, so the icon download finishes before any
            // view is changed.
            val bitmap: Bitmap? = async {
                withContext(Dispatchers.IO) {
                    // The icon URL is read from theme persistence each time, so a theme change is
                    // picked up on the next update. A failed download yields a null bitmap.
                    runCatching {
                        BitmapFactory.decodeStream(URL(themePersistence.iconUrl).openConnection().getInputStream())
                    }.getOrNull()
                }
            }.await()
            // A null bitmap from a failed download is set as-is, leaving the icon image empty.
            views.setImageViewBitmap(R.id.image_widget_icon, bitmap)
            // The checkmark uses GONE and so takes no space, while the class fields use INVISIBLE
            // and keep their layout space.
            views.setViewVisibility(R.id.ic_checkmark_widget, View.GONE)
            views.setViewVisibility(R.id.text_time_widget, View.INVISIBLE)
            views.setViewVisibility(R.id.text_location_widget, View.INVISIBLE)
            views.setViewVisibility(R.id.text_class_name_widget, View.INVISIBLE)
            views.setViewVisibility(R.id.button_layout_widget, View.INVISIBLE)
            views.setViewVisibility(R.id.button_action_widget, View.INVISIBLE)
            // The class-list text view is reused to show the login prompt.
            views.setTextViewText(
                R.id.text_classes_widget,
                context.resources.getString(R.string.widget_login)
            )
            views.setViewVisibility(R.id.text_classes_widget, View.VISIBLE)
            views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)
            Logger.v { "update widget display, not logged in" }
            // Click actions are attached before the views are pushed, so the first update already
            // carries them.
            WidgetActions.NotLoggedIn.setClickActions(context, views)
            // Every placed instance of TodayClassWidget gets the same views, not just one widget
            // id.
            val name = ComponentName(context, TodayClassWidget::class.java)
            val instance = AppWidgetManager.getInstance(context)
            // a failed lookup leaves the ids empty instead of aborting the update
            val ids = runCatching { instance.getAppWidgetIds(name) }.getOrNull()
            Logger.v { "update all widgets" }
            // All instances are updated in one call with the shared RemoteViews.
            instance.updateAppWidget(ids, views)
        }
    }

    /**
     * Shows the class that is currently in session
     */
    fun updateWidgetViewOngoingClass(
        context: Context,
        views: RemoteViews,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        reservationId: String,
        startTime: String,
        location: String,
        className: String
    ) {
        // Launched in lifecycleScope like the login view, so the caller does not wait for the icon
        // or the update.
        lifecycleScope.launch {
            val bitmap: Bitmap? = async {
                withContext(Dispatchers.IO) {
                    // The icon is downloaded on the IO dispatcher each time, so a changed theme
                    // icon URL takes effect on the next update.
                    BitmapFactory.decodeStream(URL(themePersistence.iconUrl).openConnection().getInputStream())
                }
            }.await()
            views.setImageViewBitmap(R.id.image_widget_icon, bitmap)
            views.setViewVisibility(R.id.ic_checkmark_widget, View.GONE)
            views.setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
            // The raw start time string is formatted with localizedShortTime before it is shown.
            views.setTextViewText(R.id.text_time_widget, localizedShortTime(startTime))
            views.setTextViewText(R.id.text_location_widget, location)
            views.setTextViewText(R.id.text_class_name_widget, className)
            views.setTextViewText(
                R.id.button_action_widget,
                context.resources.getString(R.string.widget_class_in_session)
            )
            // setInt calls setBackgroundResource on the button layout to give it the outlined
            // yellow background for a class in session.
            views.setInt(
                R.id.button_layout_widget,
                "setBackgroundResource",
                R.drawable.button_widget_outline_yellow
            )
            // These views are made visible again because the login and empty states hide them.
            views.setViewVisibility(R.id.text_time_widget, View.VISIBLE)
            views.setViewVisibility(R.id.text_location_widget, View.VISIBLE)
            views.setViewVisibility(R.id.text_class_name_widget, View.VISIBLE)
            views.setViewVisibility(R.id.button_layout_widget, View.VISIBLE)
            views.setViewVisibility(R.id.button_action_widget, View.VISIBLE)
            views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)
            // The reservation id is passed to the click actions so taps act on this class.
            WidgetActions.OngoingClass.setClickActions(context, views, reservationId)
            Logger.v { "update widget display, ongoing class" }
            // Unlike the login prompt, only the given appWidgetId is updated here.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
