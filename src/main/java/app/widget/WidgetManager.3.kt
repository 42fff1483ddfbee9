/*
 * Keeps the home-screen today-class widget in step with the signed-in member's reservations for
 * the current day. Callers set a mode with setWidgetState or call updateWidgetsForCurrentUser. In
 * normal mode each widget id fetches upcoming reservations and keeps those dated today. It then
 * shows a logged-out, book-a-class, no-more-classes, single-reservation or multiple-reservation
 * view, and a stored class-in-session record overrides all of these until its end time passes.
 * Showing today's reservations also schedules broadcast alarms aimed at TodayClassWidget and saves
 * their request codes so cancelAlarms can cancel them later. Shared state lives in default
 * preferences, and each view step is launched on the main dispatcher.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.auth.AuthStateManager
import app.core.AlarmManagers
import app.core.AlarmScheduler
import app.core.AppPreferences
import app.core.DispatcherProvider
import app.core.formatFullDate
import app.core.localizedFullDate
import app.core.localizedShortTime
import app.display.isWithinGeoCheckIn
import app.repository.AccountRepository
import app.tabs.ThemeStore
import app.tracing.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.widgets.TodayClassWidget
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/*
 *  The state of the widget is managed within this class.
 */
class WidgetManager @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val preferenceHelper: AppPreferences,
    private val authManager: AuthStateManager,
    private val gson: Gson,
    val themePersistence: ThemeStore
) {

    /**
     * Starts as LOGOUT, so updateWidgetView fetches nothing until setWidgetState(NORMAL) runs or
     * updateWidgetsForCurrentUser finds an id token. It is an in-memory field and is not
     * persisted, unlike the preference flags below.
     */
    private var widgetState = WidgetUpdateMode.LOGOUT

    init {
        // Logging only; construction has no other side effect.
        Logger.logInit()
    }

    /**
     * Stores the requested mode first, so later refreshes through updateWidgetView see it. LOGOUT
     * redraws every instance with the sign-in view. NORMAL first consults the stored
     * class-in-session record, and any other mode only records the state. Callers that pass NORMAL
     * rely on the preference keys written by checkReservationCancelAndUpdate.
     */
    fun setWidgetState(context: Context, widgetState: WidgetUpdateMode) {
        Logger.logProvide()
        this.widgetState = widgetState
        when (widgetState) {
            WidgetUpdateMode.LOGOUT -> {
                Logger.logState { "Logout" }
                showLoggedOutWidget(context)
            }
            WidgetUpdateMode.NORMAL -> {
                Logger.logState { "Normal/Idle" }
                // A class in session takes priority over the regular today-class display.
                val classInSession = preferenceHelper.getDefaultPreferences()
                    .getBoolean(PREFS_CLASS_IN_SESSION, false)
                // The flag is true only between checkReservationCancelAndUpdate's commit and
                // clearClassInSession. The string defaults of "0" and the end-time default of 0
                // apply when a key was never written.
                if (classInSession) {
                    val reservationId = preferenceHelper.getDefaultPreferences().getString(PREFS_CLASS_IN_SESSION_RESERVATION_ID, "0") ?: "0"
                    val startTime = preferenceHelper.getDefaultPreferences().getString(PREFS_CLASS_IN_SESSION_START_TIME, "0") ?: "0"
                    val alarmEndTime = preferenceHelper.getDefaultPreferences().getLong(PREFS_CLASS_IN_SESSION_END_TIME, 0)
                    val location = preferenceHelper.getDefaultPreferences().getString(PREFS_CLASS_IN_SESSION_LOCATION, "0") ?: "0"
                    val className = preferenceHelper.getDefaultPreferences().getString(PREFS_CLASS_IN_SESSION_CLASS_NAME, "0") ?: "0"
                    // A stored end time of 0 is always in the past, so a flag left without an end
                    // time is treated as ended. In this branch this call clears state and
                    // reschedules but does not redraw any widget itself.
                    if (System.currentTimeMillis() >= alarmEndTime) {
                        // Class has ended: clear the flag and schedule the regular updates again.
                        clearClassInSession()
                        // Pairs with AutoUpdateScheduler.cancelWork in
                        // checkReservationCancelAndUpdate, which stopped the regular updates when
                        // the class started.
                        AutoUpdateScheduler.scheduleInBackground()
                    } else {
                        updateClassInSessionWidgets(context, reservationId, startTime, location, className)
                    }
                } else {
                    // No class in session -- fall through to the standard today-class display.
                    updateWidgetsForCurrentUser(context)
                }
            }
            else -> {}
        }
    }

    /**
     * Shows the logged-out widget when no user is signed in, otherwise refreshes all widgets
     * with the latest reservations.
     */
    fun updateWidgetsForCurrentUser(context: Context) {
        Logger.logProvide()
        // A null id token is the only test for being signed out here. The widgetState field is not
        // changed on this path.
        if (authManager.getIdToken() == null) {
            Logger.logState { "Logout" }
            showLoggedOutWidget(context)
        } else {
            Logger.logState { "Today Class Widget" }
            // Must be set before refreshAllWidgets, because updateWidgetView skips the fetch
            // unless the mode is NORMAL.
            widgetState = WidgetUpdateMode.NORMAL
            refreshAllWidgets(context)
        }
    }

    /**
     * Triggers a refresh of all widgets of this provider.
     */
    private fun refreshAllWidgets(context: Context) {
        Logger.logProvide()
        // All widget instances belong to TodayClassWidget, so its ComponentName is used to list
        // every placed widget id.
        val widgetClassName = TodayClassWidget::class.java
        val componentName = ComponentName(context, widgetClassName)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // If the lookup throws, the result becomes null and no widget is refreshed. An empty array
        // also refreshes nothing.
        val widgetsWithId = runCatching {
            appWidgetManager.getAppWidgetIds(componentName)
        }.getOrNull()
        if (widgetsWithId != null) {
            // Update all widgets(id) per class
            updateWidgetViews(context, appWidgetManager, widgetsWithId)
        }
    }

    /**
     * Reads the request codes stored by saveAlarmRequestCodes and cancels two PendingIntents per
     * code, one for each alarm action. The default "0" means no list was ever saved, so nothing is
     * cancelled. The stored list is not removed afterwards.
     */
    fun cancelAlarms(){
        Logger.logProvide()
        val array = preferenceHelper.getDefaultPreferences().getString(PREFS_ALARM_REQUEST_CODES, "0")
        if (array != "0") {
            // The stored text comes from ArrayList.toString, for example "[3000, 3135, 0, 0]",
            // which is also a valid JSON array of ints, so Gson can read it back as
            // ArrayList<Int>.
            val type = object : TypeToken<ArrayList<Int>>() {}.type
            val requestCodes = gson.fromJson<ArrayList<Int>>(array, type)
            requestCodes.forEach { code ->
                // The cancel rebuilds the scheduled Intents with the same component and each of
                // the two alarm actions, so they match the scheduled PendingIntents.
                listOf(ACTION_CLASS_CHECK_IN_STATE, ACTION_CLASS_ONGOING_START).forEach { action ->
                    val intent = Intent(GrittyApplication.appContext, TodayClassWidget::class.java).setAction(action)
                    // PendingIntent matching ignores extras, so an Intent with only the component
                    // and action finds the alarm scheduled with extras under the same request
                    // code.
                    val pendingIntent = PendingIntent.getBroadcast(
                        GrittyApplication.appContext,
                        code, intent, PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
                    )
                    // Cancelling through the alarm manager removes the pending alarm for that
                    // matching PendingIntent.
                    AlarmManagers.get(GrittyApplication.appContext).cancel(pendingIntent)
                }
            }
        }
    }

    // Schedules the alarms of each reservation and saves their request codes.
    private fun saveAlarmRequestCodes(reservations: List<Reservation>) {
        // Called once per refresh that has today's reservations. Each call overwrites the stored
        // list with codes for the given reservations only.
        Logger.logProvide()
        val requestCodes = arrayListOf<Int>()
        reservations.forEach {
            val reservationId = it.id
            // Missing start or check-in times become 0 milliseconds. Missing names become empty
            // strings, and a missing duration becomes 0 minutes.
            val startTime = it.scheduledClass.classEntity.startDateTime?.millis ?: 0L
            val geoStartTime = it.scheduledClass.classEntity.geoCheckInStartDateTime?.millis ?: 0L
            val geoEndTime = it.scheduledClass.classEntity.geoCheckInEndDateTime?.millis ?: 0L
            val classStartTime = it.scheduledClass.classEntity.startTime ?: ""
            val location = it.scheduledClass.location?.name ?: ""
            val className = it.scheduledClass.classType?.name ?: ""
            val classDuration = it.scheduledClass.classType?.duration ?: 0
            // Request codes are the numeric reservation id multiplied by the time value after
            // Long.toInt, which keeps only the low 32 bits. For example, id 3 with a truncated
            // start of 1000 and a 45-minute class gives 3000 for the start code and 3 × 1045 =
            // 3135 for the end code. The id string must parse as an Int.
            val startAlarmRequestCode = reservationId.toInt() * startTime.toInt()
            val endAlarmRequestCode = reservationId.toInt() * (startTime.toInt() + classDuration)
            val checkInStartRequestCode = reservationId.toInt() * geoStartTime.toInt()
            val checkInEndRequestCode = reservationId.toInt() * geoEndTime.toInt()
            // All four codes are recorded for every reservation, including codes of 0 produced by
            // missing check-in times, so cancelAlarms later sees the same set.
            requestCodes.add(startAlarmRequestCode)
            requestCodes.add(endAlarmRequestCode)
            requestCodes.add(checkInStartRequestCode)
            requestCodes.add(checkInEndRequestCode)
            Logger.logState { "Check-in alarms" }
            // Check-in alarms are scheduled only if the window has not yet opened;
            // scheduleCheckInAlarms performs that test.
            scheduleCheckInAlarms(
                reservationId,
                classStartTime,
                location,
                className,
                checkInStartRequestCode,
                checkInEndRequestCode,
                geoStartTime,
                geoEndTime
            )
            Logger.logState { "Ongoing alarms" }
            // Ongoing alarms are scheduled with no time test, so a class that already started
            // still gets both alarms handed to AlarmScheduler.
            scheduleOngoingAlarms(
                reservationId,
                classStartTime,
                location,
                className,
                classDuration,
                startAlarmRequestCode,
                endAlarmRequestCode,
                startTime
            )
        }
        // commit writes synchronously, so the codes are on disk before this method returns.
        preferenceHelper.getDefaultPreferences().edit().putString(
            PREFS_ALARM_REQUEST_CODES,
            requestCodes.toString()
        ).commit()
    }

    /**
     * Only reached with a non-empty list of today's reservations. It marks the day as booked,
     * schedules all alarms, then picks the view from the list size.
     */
    private fun showReservationWidgets(context: Context, reservations: List<Reservation>, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        Logger.logProvide()
        // Remember that a class is booked today
        preferenceHelper.getDefaultPreferences().edit().putBoolean(PREFS_ANY_CLASS_BOOKED_TODAY, true)
            .commit()
        // Schedule the alarms and save their requestCodes
        saveAlarmRequestCodes(reservations);
        if(reservations.size == 1){
            Logger.logState { "Only one" }
            val reservation = reservations[0]
            val reservationId = reservation.id
            val classStartTime = reservation.scheduledClass.classEntity.startTime ?: ""
            val location = reservation.scheduledClass.location?.name ?: ""
            val className = reservation.scheduledClass.classType?.name ?: ""
            val reservationStatus = reservation.status.uppercase(Locale.getDefault())
            // Status is compared in upper case against the companion constants. A single
            // reservation whose status is neither "CHECK IN" nor "PENDING" leaves the widget
            // unchanged by this call.
            when (reservationStatus) {
                CHECK_IN -> {
                    Logger.logState { "Single Check In" }
                    showSingleCheckIn(context, reservation, classStartTime, location, className, reservationId, appWidgetManager, appWidgetId)
                }
                PENDING -> {
                    Logger.logState { "Single Pending" }
                    showSinglePending(context, reservation, classStartTime, location, className, reservationId, appWidgetManager, appWidgetId)
                }
            }
        }else{
            Logger.logState { "Multiple reservations" }
            // Any count other than one takes this branch. The caller never passes an empty list.
            showMultipleReservations(context, reservations, appWidgetManager, appWidgetId)
        }

    }

    private fun showMultipleReservations(context: Context, reservations: List<Reservation>, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        Logger.logProvide()
        // Only the first reservation, in the order the repository returned and
        // filterTodayReservations kept, is shown on the card. The full list is passed along as
        // well.
        val reservation = reservations[0]
        val reservationId = reservation.id
        val classStartTime = reservation.scheduledClass.classEntity.startTime ?: ""
        val location = reservation.scheduledClass.location?.name ?: ""
        val className = reservation.scheduledClass.classType?.name ?: ""
        // FCFS (first-come) layouts show the "checked in" text. Other layouts show the "spot"
        // text, a space, then the spot's name.
        val spot = if (reservation.scheduledClass.classEntity.layoutFormat == LayoutFormat.FCFS) context.resources.getString(R.string.checked_in) else context.resources.getString(R.string.spot) +" "+reservation.spot?.name
        val reservationStatus = reservation.status.uppercase(Locale.getDefault())
        // The status string handed to the card is "Done" when checked in, "Enabled" when now falls
        // inside the geo check-in window for this reservation type, and empty otherwise.
        val status = when (reservationStatus) {
            CHECK_IN -> {
                "Done"
            }
            else -> {
                // The window test uses the current device time at the moment of this refresh, so
                // the result can change on the next refresh without new data.
                val isEnabled = reservation.scheduledClass.isWithinGeoCheckIn(DateTime.now(),
                    reservation.reservationType)
                if(isEnabled) "Enabled" else ""
            }
        }
        Logger.logState { "Get Blank" }
        showReservationCard(
            context,
            classStartTime,
            location,
            className,
            reservations,
            reservationId,
            appWidgetManager,
            appWidgetId,
            status,
            spot
        )
    }

    /**=====================================================================
     * FUNCTIONS NAVIGATING BETWEEN BOOK A CLASS AND CHECK IN WIDGET: START
     *======================================================================*/
    private fun showTodayWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Used only when today's filtered list is empty. The stored booked-today flag separates a
        // day whose classes are finished from a day with nothing booked.
        Logger.logProvide()
        // The flag defaults to false, so a fresh install or a cleared preference shows the
        // book-a-class view.
        val anyClassBookedToday = preferenceHelper.getDefaultPreferences().getBoolean(PREFS_ANY_CLASS_BOOKED_TODAY, false)
        if(anyClassBookedToday){
            Logger.logState { "Any Class Booked" }
            showBookedTodayWidget(context, appWidgetManager, appWidgetId)
        }else{
            Logger.logState { "No Class Booked" }
            showBookClassWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**=====================================================================
     * FUNCTIONS NAVIGATING BETWEEN BOOK A CLASS AND CHECK IN WIDGET: END
     *======================================================================*/

    /**
     * Asynchronously checks if the reservation of interest has been cancelled. If it has not,
     * the class is saved as in session and the widgets are updated.
     */
    fun checkReservationCancelAndUpdate(
        context: Context,
        reservationId: String,
        startTime: String,
        alarmEndTime: Long,
        location: String,
        className: String
    ) {
        // Runs asynchronously and returns at once. It re-checks one reservation before the widget
        // is switched to the in-session view, so a cancelled booking does not take over the
        // widget.
        Logger.logProvide()
        // Collection runs in a new scope on the default dispatcher, while the upstream fetch is
        // moved to the IO dispatcher. Loading and Error states are only logged, so on error the
        // widget keeps whatever it showed.
        accountRepository.fetchReservation(reservationId)
            .onEach { state ->
                Logger.logState { "Reservation state: $state" }
                when (state) {
                    is ApiState.Loading -> {
                        Logger.logState { "Loading" }
                    }
                    is ApiState.Success -> {
                        Logger.logState { "Success" }
                        val reservationStatus = state.model.status.uppercase(Locale.getDefault())
                        // The test is a substring match after upper-casing. For example, a status
                        // of "cancelled" becomes "CANCELLED" and is skipped, as is any status
                        // containing CANCEL.
                        if (!reservationStatus.contains("CANCEL")) {
                            // Stops the regular automatic refresh while a class is in session.
                            // setWidgetState starts it again with scheduleInBackground once the
                            // stored end time has passed.
                            AutoUpdateScheduler.cancelWork()
                            // The flag is written first, and the five fields that setWidgetState
                            // reads back follow. Each commit is its own synchronous write, so
                            // another thread can read the flag before the other fields are stored.
                            preferenceHelper.getDefaultPreferences().edit().putBoolean(PREFS_CLASS_IN_SESSION, true).commit()
                            preferenceHelper.getDefaultPreferences().edit().putLong(PREFS_CLASS_IN_SESSION_END_TIME, alarmEndTime).commit()
                            preferenceHelper.getDefaultPreferences().edit().putString(PREFS_CLASS_IN_SESSION_RESERVATION_ID, reservationId).commit()
                            preferenceHelper.getDefaultPreferences().edit().putString(PREFS_CLASS_IN_SESSION_START_TIME, startTime).commit()
                            preferenceHelper.getDefaultPreferences().edit().putString(PREFS_CLASS_IN_SESSION_LOCATION, location).commit()
                            preferenceHelper.getDefaultPreferences().edit().putString(PREFS_CLASS_IN_SESSION_CLASS_NAME, className).commit()
                            // Draws the in-session view right away instead of waiting for the next
                            // setWidgetState(NORMAL).
                            updateClassInSessionWidgets(context, reservationId, startTime, location, className)
                        }
                    }
                    is ApiState.Error -> {
                        Logger.logState { "Error" }
                    }
                    else -> {}
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(CoroutineScope(Dispatchers.Default))
    }

    /**
     * Clears the flag that the member has booked a class today.
     */
    fun clearAnyClassBooked() {
        Logger.logProvide()
        // Only the flag is cleared. Any scheduled midnight alarm stays in place;
        // cancelAnyClassBookedAlarm removes that.
        preferenceHelper.getDefaultPreferences().edit().putBoolean(PREFS_ANY_CLASS_BOOKED_TODAY, false)
            .commit()
    }

    /**
     * Marks the member's "currently in session class" flag as no longer active.
     */
    fun clearClassInSession() {
        Logger.logProvide()
        // Only the boolean is reset. The other in-session fields stay stored, but setWidgetState
        // ignores them while the flag is false.
        preferenceHelper.getDefaultPreferences().edit().putBoolean(PREFS_CLASS_IN_SESSION, false).commit()
    }

    /**
     * Cancels the midnight-reset alarm that clears the "any class booked today" flag.
     */
    fun cancelAnyClassBookedAlarm(context: Context){
        Logger.logProvide()
        // Must equal the code used in scheduleAnyClassBookedAlarm, together with the same action
        // and component, or the cancel would not match the scheduled PendingIntent.
        val anyClassBookedAlarmRequestCode = 2003
        val anyClassBookedAlarmIntent = Intent(context, TodayClassWidget::class.java).setAction(ACTION_ANY_CLASS_BOOKED_TODAY)
        val anyClassBookedPendingIntent = PendingIntent.getBroadcast(GrittyApplication.appContext,
            anyClassBookedAlarmRequestCode,
            anyClassBookedAlarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
        )
        // Cancelling a PendingIntent that was never scheduled has no effect on other alarms.
        AlarmManagers.get(GrittyApplication.appContext).cancel(anyClassBookedPendingIntent)
    }

    /**
     * Resets the Any Class booked today boolean and schedules the next reset at midnight.
     */
    fun resetAnyClassBooked() {
        Logger.logProvide()
        // Clears the flag before scheduling the next reset, so each run of the midnight alarm
        // re-arms the following night's.
        preferenceHelper.getDefaultPreferences().edit().putBoolean(PREFS_ANY_CLASS_BOOKED_TODAY, false)
            .commit()
        scheduleAnyClassBookedAlarm()
    }

    /**
     * Schedule an alarm that will clear out preferences that a member has made a booked class today.
     */
    fun scheduleAnyClassBookedAlarm() {
        Logger.logProvide()
        // Uses the device's default time zone, not the class location's time zone. At 14:30 local
        // time the computed moment is 00:00 of the following day.
        val zoneId = TimeZone.getDefault().toZoneId()
        var anyClassBookedTodayTime = LocalDate.now(zoneId).plusDays(1).atTime(LocalTime.MIDNIGHT)
            .atZone(zoneId)
        val anyClassBookedTodayIntent = Intent(
            GrittyApplication.appContext,
            TodayClassWidget::class.java
        ).setAction(ACTION_ANY_CLASS_BOOKED_TODAY)
        // The fixed code 2003 together with FLAG_UPDATE_CURRENT means repeated scheduling reuses
        // one PendingIntent rather than stacking alarms.
        val anyClassBookedTodayRequestCode = 2003
        val anyClassBookTodayPendingIntent = PendingIntent.getBroadcast(
            GrittyApplication.appContext, anyClassBookedTodayRequestCode,
            anyClassBookedTodayIntent, PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
        )
        // Converts the zoned midnight to epoch milliseconds, the unit AlarmScheduler.schedule is
        // given everywhere in this class.
        val anyClassBookedTodayMillis = anyClassBookedTodayTime.toInstant().toEpochMilli()
        AlarmScheduler.schedule(anyClassBookedTodayMillis, anyClassBookTodayPendingIntent)
    }

    /**
     * Updates each of the given widgets.
     * @param appWidgetIds list of all existing widgets from AppWidgetManager
     */
    private fun updateWidgetViews(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each id is refreshed on its own, so every placed widget triggers its own reservations
        // fetch.
        Logger.logProvide()
        // updates one widget based off the appwidgetid
        for (appWidgetId in appWidgetIds) {
            updateWidgetView(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Draws the in-session view on every placed widget using only the values passed in; nothing is
     * fetched. If listing the widget ids throws, nothing is drawn.
     */
    private fun updateClassInSessionWidgets(
        context: Context,
        reservationId: String,
        startTime: String,
        location: String,
        className: String
    ) {
        Logger.logProvide()
        val componentName = ComponentName(context, TodayClassWidget::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetsWithId = runCatching {
            appWidgetManager.getAppWidgetIds(componentName)
        }.getOrNull()
        if (widgetsWithId != null) {
            for (appWidgetId in widgetsWithId) {
                showClassInSessionWidget(context, appWidgetManager, appWidgetId, reservationId, startTime, location, className)
            }
        }
    }

    private fun showClassInSessionWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        reservationId: String,
        startTime: String,
        location: String,
        className: String
    ) {
        Logger.logProvide()
        val views = RemoteViews(context.packageName, R.layout.today_class_widget)
        // The stored start-time string is formatted for display with localizedShortTime. The
        // stored end time is not shown.
        views.setTextViewText(R.id.text_time_widget, startTime.localizedShortTime())
        views.setTextViewText(R.id.text_location_widget, location)
        views.setTextViewText(R.id.text_class_name_widget, className)
        views.setTextViewText(R.id.button_action_widget, context.getString(R.string.widget_class_in_session))
        // The click is bound with the reservation id so the in-session view can open that
        // reservation.
        WidgetAction.ClassInSessionAction.bindReservationClick(context, views, reservationId)
        // The update is launched on the main dispatcher in a new scope. This method returns before
        // the widget actually changes.
        CoroutineScope(Dispatchers.Main).launch {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    private fun showBookClassWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        Logger.logProvide()
        val views = RemoteViews(context.packageName, R.layout.today_class_widget)
        // Only constructs NoClassTodayWidgetUpdate on the main dispatcher; nothing further is
        // called on it here, unlike the pending views, which call update().
        CoroutineScope(Dispatchers.Main).launch {
            NoClassTodayWidgetUpdate(views, context, appWidgetManager, appWidgetId, this@WidgetManager)
        }
    }

    /**
     * Shows the widget for a day on which a class was booked.
     */
    private fun showBookedTodayWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // The time, location, class-name and button views are hidden rather than cleared. Only the
        // no-classes text and the schedule click remain for the user.
        Logger.logProvide()
        val views = RemoteViews(context.packageName, R.layout.today_class_widget)
        views.setViewVisibility(R.id.text_time_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.text_location_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.text_class_name_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.button_layout_widget, View.INVISIBLE)
        views.setTextViewText(R.id.text_classes_widget, context.getString(R.string.widget_no_classes))
        views.setViewVisibility(R.id.text_classes_widget, View.VISIBLE)
        WidgetAction.NoMoreClassTodayAction.bindScheduleClick(context, views)
        CoroutineScope(Dispatchers.Main).launch {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Show Logout widget
     */
    private fun showLoggedOutWidget(context: Context) {
        // Unlike the other views, this one is pushed by ComponentName, so one call replaces the
        // layout of every placed instance at once.
        Logger.logProvide()
        val views = RemoteViews(context.packageName, R.layout.today_class_widget)
        views.setTextViewText(R.id.text_classes_widget, context.getString(R.string.widget_login))
        // The time and class-name views keep their visibility here; only location and the button
        // layout are hidden.
        views.setViewVisibility(R.id.text_location_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.button_layout_widget, View.INVISIBLE)
        WidgetAction.LogInClickAction.bindClick(context, views)
        CoroutineScope(Dispatchers.Main).launch {
            AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, TodayClassWidget::class.java), views)
        }
    }

    private fun showReservationCard(
        context: Context,
        startTime: String,
        location: String,
        className: String,
        reservations: List<Reservation>,
        reservationId: String,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        status: String,
        spot: String
    ) {
        // All card content is handed to MultipleClassesWidgetUpdate, whose constructor call is the
        // whole step, launched on the main dispatcher.
        Logger.logProvide()
        val views = RemoteViews(context.packageName, R.layout.today_class_widget)
        CoroutineScope(Dispatchers.Main).launch {
            MultipleClassesWidgetUpdate(views, context, reservationId, appWidgetManager, appWidgetId, this@WidgetManager, startTime, location, className, status, spot, reservations)
        }
    }

    /**
     * Shows the checked-in widget.
     */
    private fun showCheckInWidget(
        context: Context,
        classStartTime: String,
        location: String,
        className: String,
        spot: String,
        reservationId: String,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Reuses the multiple-reservation card with the status fixed to "Done" and an empty
        // reservation list, so a single checked-in class shares that layout.
        Logger.logProvide()
        val views = RemoteViews(context.packageName, R.layout.today_class_widget)
        CoroutineScope(Dispatchers.Main).launch {
            MultipleClassesWidgetUpdate(views, context, reservationId, appWidgetManager, appWidgetId, this@WidgetManager, classStartTime, location, className, "Done", spot, emptyList())
        }
    }

    private fun showSingleCheckIn(context: Context, reservation: Reservation,
                                  classStartTime: String, location: String, className: String,
                                  reservationId: String, appWidgetManager: AppWidgetManager,
                                  appWidgetId: Int
    ) {
        Logger.logProvide()
        // Same spot text rule as showMultipleReservations: FCFS layouts show "checked in", others
        // show "spot" followed by the spot name.
        val spot = if (reservation.scheduledClass.classEntity.layoutFormat == LayoutFormat.FCFS) context.resources.getString(R.string.checked_in) else context.resources.getString(R.string.spot) +" "+reservation.spot?.name
        Logger.logState { "Show Check In" }
        showCheckInWidget(context, classStartTime, location, className, spot, reservationId, appWidgetManager, appWidgetId)
    }

    /**
     * Shows the pending widget UI
     */
    private fun showPendingWidget(
        context: Context,
        classStartTime: String,
        location: String,
        className: String,
        reservationId: String,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Used for a pending reservation outside the geo check-in window. update() is called
        // explicitly on the created object.
        Logger.logProvide()
        val views = RemoteViews(context.packageName, R.layout.today_class_widget)
        CoroutineScope(Dispatchers.Main).launch {
            with(BeforeCheckInOpenWidgetUpdate(views, context, reservationId, appWidgetManager, appWidgetId, this@WidgetManager, classStartTime, location, className)) { update() }
        }
    }

    /**
     * Shows the enabled pending widget UI
     */
    private fun showEnabledPendingWidget(
        context: Context,
        classStartTime: String,
        location: String,
        className: String,
        reservationId: String,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Used for a pending reservation while the geo check-in window is open, so the check-in
        // action can be offered.
        Logger.logProvide()
        val views = RemoteViews(context.packageName, R.layout.today_class_widget)
        CoroutineScope(Dispatchers.Main).launch {
            with(CheckInOpenWidgetUpdate(views, context, reservationId, appWidgetManager, appWidgetId, this@WidgetManager, classStartTime, location, className)) { update() }
        }
    }

    private fun showSinglePending(context: Context, reservation: Reservation, classStartTime: String,
                                  location: String, className: String,
                                  reservationId: String, appWidgetManager: AppWidgetManager,
                                  appWidgetId: Int) {
        Logger.logProvide()
        // The window is judged against the current time and the reservation type; the stored
        // check-in alarms are not consulted.
        val isWithinGeoCheckIn = reservation.scheduledClass.isWithinGeoCheckIn(DateTime.now(), reservation.reservationType)
        if(isWithinGeoCheckIn) {
            Logger.logState { "Enabled" }
            showEnabledPendingWidget(context, classStartTime, location, className, reservationId, appWidgetManager, appWidgetId)
        }else{
            Logger.logState { "Show Pending" }
            showPendingWidget(context, classStartTime, location, className, reservationId, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Schedules the two check-in alarms for a single reservation, at the start and at the
     * end of the check-in window, unless the window has already started.
     */
    private fun scheduleCheckInAlarms(
        reservationId: String,
        classStartTime: String,
        location: String,
        className: String,
        checkInStartRequestCode: Int,
        checkInEndRequestCode: Int,
        checkInStartTime: Long,
        checkInEndTime: Long
    ) {
        // Alarms are skipped once the current time is past the window start. A missing start time
        // of 0 is always past, so such reservations get no check-in alarms.
        Logger.logProvide()
        val alarms = AlarmScheduler
        // The comparison is inclusive, so a window opening at exactly the current millisecond is
        // still scheduled.
        if (System.currentTimeMillis() <= checkInStartTime) {
            Logger.logState { "Scheduling check-in alarms for $reservationId" }
            val checkInAlarmStartIntent = Intent(GrittyApplication.appContext, TodayClassWidget::class.java)
                .setAction(ACTION_CLASS_CHECK_IN_STATE)
                .putExtra(GOT_CLASS_RESERVATION_EXTRA, reservationId)
                .putExtra(GOT_CLASS_START_EXTRA, classStartTime)
                .putExtra(GOT_CLASS_LOCATION, location)
                .putExtra(GOT_CLASS_CLASS_NAME, className)
            // Both PendingIntents wrap the same Intent with the check-in action and extras. The
            // two distinct request codes are what keep them as separate alarms.
            val checkInStartPendingIntent = PendingIntent.getBroadcast(GrittyApplication.appContext,
                checkInStartRequestCode,
                checkInAlarmStartIntent, PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
            )
            // The start alarm is scheduled before the end PendingIntent is created. Each schedule
            // call gets epoch milliseconds.
            alarms.schedule(checkInStartTime, checkInStartPendingIntent)
            val checkInEndPendingIntent = PendingIntent.getBroadcast(GrittyApplication.appContext,
                checkInEndRequestCode,
                checkInAlarmStartIntent, PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
            )
            alarms.schedule(checkInEndTime, checkInEndPendingIntent)
        }else{
            Logger.logState { "Check-in window already started for $reservationId" }
        }
    }

    /**
     * Schedules the class-in-session alarm pair for a reservation: one at class start and one
     * at class end (start plus the class duration), both sending ACTION_CLASS_ONGOING_START.
     */
    private fun scheduleOngoingAlarms(
        reservationId: String,
        classStartTime: String,
        location: String,
        className: String,
        classDuration: Int,
        classOngoingRequestCode: Int,
        classOngoingEndRequestCode: Int,
        classStartTimeWithoutLongToString: Long
    ) {
        // Both alarms carry the same action and extras, including the computed end time, so the
        // receiver gets the end time from either one.
        Logger.logProvide()
        val alarms = AlarmScheduler
        val classOngoingTime = classStartTimeWithoutLongToString
        // The duration is in minutes and becomes milliseconds: a 45-minute class ends 45 × 60 ×
        // 1000 = 2,700,000 ms after the start. A missing duration of 0 puts the end alarm at the
        // start time.
        val classOngoingTimeEnd = classDuration * 60 * 1000L + classStartTimeWithoutLongToString
        val classOngoingAlarmStartIntent = Intent(GrittyApplication.appContext, TodayClassWidget::class.java)
            .setAction(ACTION_CLASS_ONGOING_START)
            .putExtra(GOT_CLASS_RESERVATION_EXTRA, reservationId)
            .putExtra(GOT_CLASS_START_EXTRA, classStartTime)
            .putExtra(GOT_CLASS_END_TIME_EXTRA, classOngoingTimeEnd)
            .putExtra(GOT_CLASS_LOCATION, location)
            .putExtra(GOT_CLASS_CLASS_NAME, className)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and Intent, so a refresh updates rather than duplicates the alarm.
        val classOngoingStartPendingIntent = PendingIntent.getBroadcast(
            GrittyApplication.appContext,
            classOngoingRequestCode,
            classOngoingAlarmStartIntent,
            PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
        )
        alarms.schedule(classOngoingTime, classOngoingStartPendingIntent)
        val classOngoingEndPendingIntent = PendingIntent.getBroadcast(
            GrittyApplication.appContext,
            classOngoingEndRequestCode,
            classOngoingAlarmStartIntent,
            PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
        )
        alarms.schedule(classOngoingTimeEnd, classOngoingEndPendingIntent)
    }

    /**
     * Fetches the reservations and shows the widget matching today's classes.
     */
    private fun updateWidgetView(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) = runCatching {
        // Expression body wrapped in runCatching: an exception thrown while setting up the fetch
        // is caught and returned as a failed Result.
        Logger.logProvide()
        // Only NORMAL mode fetches; any other stored mode just logs, so the widget keeps its
        // current view.
        if (widgetState == WidgetUpdateMode.NORMAL) {
            accountRepository.fetchReservations(upcoming = true)
                .onEach { state ->
                    Logger.logState { "Reservations state: $state" }
                    when (state) {
                        is ApiState.Loading -> {
                            Logger.logState { "Loading" }
                        }
                        is ApiState.Success -> {
                            Logger.logState { "Success" }
                            // Today's subset decides the view. An empty subset falls back to the
                            // booked-today flag, and a non-empty one goes to
                            // showReservationWidgets.
                            val todayReservations = filterTodayReservations(state.model)
                            if (todayReservations.isEmpty()) {
                                Logger.logState { "No reservations today" }
                                showTodayWidget(context, appWidgetManager, appWidgetId)
                            } else {
                                Logger.logState { "Reservations today" }
                                showReservationWidgets(context, todayReservations, appWidgetManager, appWidgetId)
                            }
                        }
                        is ApiState.Error -> {
                            // Errors are only logged; no fallback view is drawn and no alarms are
                            // touched.
                            Logger.logState { "Error" }
                        }
                        else -> {}
                    }
                }
                .flowOn(dispatcher.ioDispatcher)
                .launchIn(CoroutineScope(Dispatchers.Default))
        } else{
            Logger.logState { "Widget is not in normal state" }
        }

    }

    /**
     * Preference keys, alarm Intent actions, Intent extra keys and the upper-case status strings
     * matched in showReservationWidgets. The actions must stay identical between scheduling and
     * cancelling for PendingIntents to match.
     */
    companion object {
        private const val PREFS_CLASS_IN_SESSION = "class_in_session"
        private const val PREFS_CLASS_IN_SESSION_RESERVATION_ID = "class_in_session_reservation_id"
        private const val PREFS_CLASS_IN_SESSION_START_TIME = "class_in_session_start_time"
        private const val PREFS_CLASS_IN_SESSION_END_TIME = "class_in_session_end_time"
        private const val PREFS_CLASS_IN_SESSION_LOCATION = "class_in_session_location"
        private const val PREFS_CLASS_IN_SESSION_CLASS_NAME = "class_in_session_class_name"
        private const val PREFS_ALARM_REQUEST_CODES = "alarm_request_codes"
        private const val PREFS_ANY_CLASS_BOOKED_TODAY = "any_class_booked_today"
        private const val ACTION_ANY_CLASS_BOOKED_TODAY = "com.caldano.gritty.ACTION_ANY_CLASS_BOOKED_TODAY"
        private const val ACTION_CLASS_CHECK_IN_STATE = "com.caldano.gritty.ACTION_CLASS_CHECK_IN_STATE"
        private const val ACTION_CLASS_ONGOING_START = "com.caldano.gritty.ACTION_CLASS_ONGOING_START"
        private const val GOT_CLASS_RESERVATION_EXTRA = "reservation_id"
        private const val GOT_CLASS_START_EXTRA = "start_time"
        private const val GOT_CLASS_END_TIME_EXTRA = "alarm_end_time"
        private const val GOT_CLASS_LOCATION = "location"
        private const val GOT_CLASS_CLASS_NAME = "class_name"
        /**
         * Compared with the reservation status after upper-casing, so the stored status must read
         * "check in" in any case.
         */
        private const val CHECK_IN = "CHECK IN"
        private const val PENDING = "PENDING"
    }

    /**
     * Filter out all non-today classes.
     */
    private fun filterTodayReservations(reservations: List<Reservation>): List<Reservation> {
        Logger.logProvide()
        // Today is taken from the device clock and formatted with formatFullDate for a plain
        // string comparison.
        val dateTime = DateTime(System.currentTimeMillis())
        val todayDate = dateTime.formatFullDate()

        return reservations.filter {
            // A reservation counts only when its location has a time zone and its class has a
            // start date. Otherwise its date is null, which never equals a non-null date string,
            // so it is dropped.
            val localizedFullDate = if (it.scheduledClass.location?.timezone != null && it.scheduledClass.classEntity.startDate != null) {
                it.scheduledClass.classEntity.startDate?.localizedFullDate()
            } else {
                null
            }
            // The class date is formatted with localizedFullDate and today with formatFullDate; a
            // reservation is kept only when the two strings are exactly equal.
            localizedFullDate == todayDate
        }
    }
}
