package com.caldano.gritty.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.homelifestyleclub.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.joda.time.DateTimeZone
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import start.Host
import start.Host.awaited
import start.Host.fragments
import start.Host.tap

/** The today's-class widget on the home screen, Robolectric's AppWidgetManager being the launcher, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TodayClassWidgetTest {
    private val server = Host.start()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val launcher get() = shadowOf(AppWidgetManager.getInstance(app))
    private val zone = TimeZone.getDefault()

    /**
     * The device is in the studio's town, so its today is the day the studio's classes are on; the
     * town's clock reads about noon, so the classes of the next hours are today at any hour of the run.
     */
    @Before
    fun studioTime() {
        val hours = 12 - LocalTime.now(ZoneOffset.UTC).hour
        val town = "Etc/GMT" + if (hours > 0) "-$hours" else if (hours < 0) "+${-hours}" else ""
        server.data().getAsJsonArray("locations").forEach { it.asJsonObject.addProperty("timezone", town) }
        TimeZone.setDefault(TimeZone.getTimeZone(town))
        DateTimeZone.setDefault(DateTimeZone.forID(town))
    }

    @After
    fun deviceTime() {
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone))
    }

    /** The text that view [id] of widget [widget] shows, if it shows. */
    private fun shown(widget: Int, id: Int) =
        launcher.getViewFor(widget)?.findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()


    @Test
    fun widgetShowsTodaysClassAndItsCheckIn() {
        Host.signedIn()
        val widget = launcher.createWidget(TodayClassWidget::class.java, R.layout.today_class_widget)
        Host.pumpUntil { shown(widget, R.id.text_class_name_widget) == "Rhythm Ride" && shown(widget, R.id.button_action_widget) == app.getString(R.string.check_in_now) }
        launcher.getViewFor(widget).performClick()
        val details = Host.open(generateSequence { Host.nextStarted() }.first { it.component?.className == ReservationDetailsActivity::class.java.name }) as FragmentActivity
        Host.pumpUntil { "Rhythm Ride" in Host.texts(details.window.decorView) }
        tap(details, R.id.button_checkin_reservation)
        awaited { fragments(details.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.first_time_checkin_sounds_good_button) } }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap soon after the last one counts as a double tap
        tap(details, R.id.button_checkin_reservation)
        Host.pumpUntil { shown(widget, R.id.button_action_widget) == app.getString(R.string.spot) + " 3" }
    }

    /** The auto-update worker redraws the widget: once the day's classes are cancelled, it shows none is left. */
    @Test
    fun autoUpdateShowsWhenNoClassIsLeftToday() {
        Host.signedIn()
        launcher.bindAppWidgetId(1, ComponentName(app, TodayClassWidget::class.java))
        val update = { TestListenableWorkerBuilder.from(app, WidgetAutoUpdateWorker::class.java).setWorkerFactory((app as GrittyApplication).workerFactory).build().doWork() }
        update()
        Host.pumpUntil { shown(1, R.id.text_class_name_widget) == "Rhythm Ride" }
        server.data().getAsJsonArray("reservations").map { it.asJsonObject }.filter { it.get("id").asString in setOf("5001", "5002") }
            .forEach { it.addProperty("status", "Standard Cancel") }
        update()
        Host.pumpUntil { shown(1, R.id.text_classes_widget) == app.getString(R.string.widget_no_classes) && shown(1, R.id.text_class_name_widget) == null }
    }
}
