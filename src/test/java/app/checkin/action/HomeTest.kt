package app.checkin.action

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.pelrivan.PelriVanClient
import app.core.AppPreferences
import app.settings.TrackingSettings
import app.settings.UserSettings
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.homelifestyleclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.google.gson.JsonParser
import start.Host
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** The Home tab, signed in against the stand-in: the member's classes, check-in and the launch dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeTest {
    private val server = Host.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun homeFragment(home: Activity) =
        (home as FragmentActivity).supportFragmentManager.findFragmentByTag("NavigationRootFragmentTag") as HomeFragment

    private fun dialog(home: Activity, tag: String): View? = homeFragment(home).childFragmentManager.findFragmentByTag(tag)?.view

    private fun rows(home: Activity): List<View> =
        home.findViewById<RecyclerView>(R.id.recycler_view_home_page).let { list -> (0 until list.childCount).map(list::getChildAt) }

    /** The check-in button of the drawn class row showing [className], if it shows one. */
    private fun checkIn(home: Activity, className: String): TextView? = rows(home).firstOrNull { className in Host.texts(it) }
        ?.findViewById<TextView>(R.id.button_check_in)?.takeIf { it.isShown }

    private fun reservationStatus(id: String) = server.data().getAsJsonArray("reservations")
        .map { it.asJsonObject }.single { it["id"].asString == id }["status"].asString

    @Test
    fun homeShowsTheMembersClassAndChecksItIn() {
        val home = Host.signedIn()
        Host.pumpUntil { checkIn(home, "Rhythm Ride") != null }
        assertNull("outside its check-in window", checkIn(home, "Power Yoga"))
        // tapping a class opens its reservation
        rows(home).first { "Power Yoga" in Host.texts(it) }.findViewById<View>(R.id.class_component_clickable_area).performClick()
        val details = Host.nextStarted()
        assertEquals(ReservationDetailsActivity::class.java.name, details.component!!.className)
        assertTrue(details.extras!!.keySet().any { details.extras!!.get(it) == "5002" })
        // tapping a dashboard ad opens its link
        Host.pumpUntil { home.findViewById<View>(R.id.image_advertisement)?.isShown == true }
        home.findViewById<View>(R.id.image_advertisement).performClick()
        assertTrue(Host.nextStarted().dataString!!.startsWith("https://example.com/"))
        val before = checkIn(home, "Rhythm Ride")!!.text

        checkIn(home, "Rhythm Ride")!!.performClick() // a first check-in explains itself first
        Host.pumpUntil { dialog(home, "FirstTimeCheckinDialogFragment") != null }
        dialog(home, "FirstTimeCheckinDialogFragment")!!.findViewById<View>(R.id.first_time_checkin_sounds_good_button).performClick()
        checkIn(home, "Rhythm Ride")!!.performClick()
        Host.pumpUntil { reservationStatus("5001") == "Check In" && dialog(home, "GeoCheckInSuccessDialog") != null }
        // Home, shown again, marks the class checked in
        val again = Host.open(Intent(context, HomeActivity::class.java))
        Host.pumpUntil { checkIn(again, "Rhythm Ride")?.text?.let { it != before } == true }
    }

    @Test
    fun pullingHomeDownReloadsIt() {
        val home = Host.signedIn()
        Host.pumpUntil { rows(home).any { "Power Yoga" in Host.texts(it) } }
        server.data().getAsJsonArray("reservations").let { all -> all.remove(all.single { it.asJsonObject["id"].asString == "5002" }) }
        // the pull's spinner calls its listener when its animation ends, a frame Robolectric does not draw
        val pull = home.findViewById<SwipeRefreshLayout>(R.id.layout_swipe_refresh_home)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Host.pumpUntil { rows(home).none { "Power Yoga" in Host.texts(it) } }
    }

    @Test
    fun maintenanceBannerShowsUntilDismissed() {
        server.data().getAsJsonObject("config").apply {
            addProperty("maintenance_window_banner_enabled", true)
            addProperty("maintenance_window_banner_start_datetime", java.time.Instant.now().plus(Duration.ofDays(3)).toString())
            addProperty("maintenance_window_banner_end_datetime", java.time.Instant.now().plus(Duration.ofDays(3).plusHours(2)).toString())
        }
        val home = Host.signedIn()
        val close = { activity: Activity -> activity.findViewById<View>(R.id.icon_system_maintenance_close)?.takeIf { it.isShown } }
        Host.pumpUntil { close(home) != null }
        close(home)!!.performClick()
        Host.pumpUntil { close(home) == null }
        val next = Host.open(Intent(context, HomeActivity::class.java))
        Host.pumpUntil { checkIn(next, "Rhythm Ride") != null }
        assertNull(close(next))
    }

    @Test
    fun trackingConsentIsAskedOnceAndItsAnswerKept() {
        val home = Host.signedIn()
        var consent: View? = null
        Host.pumpUntil {
            consent = dialog(home, "TrackingInformationDialog")
            consent?.findViewById<TextView>(R.id.body_text_copy)?.text?.isNotBlank() == true
        }
        consent!!.findViewById<View>(R.id.opt_int_button).performClick()
        Host.pumpUntil { server.data().getAsJsonArray("tracking_consent_records").size() == 1 }

        // the next Home goes on with the queue's other dialogs, not this one
        val next = Host.open(Intent(context, HomeActivity::class.java))
        Host.pumpUntil { dialog(next, "WidgetNotificationDialogFragment") != null }
        assertNull(dialog(next, "TrackingInformationDialog"))
        assertEquals(1, server.data().getAsJsonArray("tracking_consent_records").size())
    }

    /** The launch queue's rules: on the member's birthday the birthday dialog, then the widget notice, then the survey of the last class attended; each, once answered, is not shown again. */
    @Test
    fun launchDialogsFollowTheirRulesAndAreNotShownAgain() {
        server.data().getAsJsonArray("members")[0].asJsonObject.addProperty("birth_date", "1990-" + SimpleDateFormat("MM-dd").format(Date()))
        TrackingSettings(AppPreferences(context)).lastTrackingDialogShownDate = System.currentTimeMillis() // consent answered before
        val home = Host.signedIn()
        for ((tag, button) in listOf("BirthdayDialog" to R.id.birthday_open_button, "WidgetNotificationDialogFragment" to R.id.widget_notification_close)) {
            Host.pumpUntil { dialog(home, tag) != null }
            dialog(home, tag)!!.findViewById<View>(button).performClick()
        }
        // the survey of the last class attended: five stars, answered privately from its visibility sheet, then submit
        Host.pumpUntil { dialog(home, "GarlaToFragment") != null }
        val survey = dialog(home, "GarlaToFragment")!!
        survey.findViewById<ViewGroup>(R.id.five_star_rating).let { it.getChildAt(it.childCount - 1) }.performClick()
        Host.tap(survey, context.getString(R.string.csat_visibility_public_title))
        val sheet = Host.awaited { homeFragment(home).childFragmentManager.findFragmentByTag("GarlaToFragment")!!.childFragmentManager.findFragmentByTag("GarlaToVisibilityFragment")?.view }
        Host.tap(sheet, context.getString(R.string.csat_visibility_private_title))
        sheet.findViewById<View>(R.id.textview_visibility_done).performClick()
        Host.pumpUntil { survey.findViewById<TextView>(R.id.textview_visibility_csat).text.toString() == context.getString(R.string.csat_visibility_private_title) }
        survey.findViewById<View>(R.id.button_submit_csat).performClick()
        Host.pumpUntil { homeFragment(home).childFragmentManager.findFragmentByTag("GarlaToFragment") == null }

        val next = Host.open(Intent(context, HomeActivity::class.java))
        Host.pumpUntil { checkIn(next, "Rhythm Ride") != null }
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        for (tag in listOf("TrackingInformationDialog", "BirthdayDialog", "WidgetNotificationDialogFragment", "GarlaToFragment")) assertNull(tag, dialog(next, tag))
    }

    /** With the survey flag on, review prompts set to "after every class" in the settings offer the survey for the next class of an instructor just rated, which the default leaves for a week. */
    @Test
    fun surveySetToEveryClassIsOfferedForTheNextClass() {
        PelriVanClient.setRemoteValue("isCsatDialogEnabled", true) // which shows the reviews setting
        try {
            TrackingSettings(AppPreferences(context)).lastTrackingDialogShownDate = System.currentTimeMillis() // consent answered before
            val home = Host.signedIn()
            Host.pumpUntil { dialog(home, "WidgetNotificationDialogFragment") != null }
            dialog(home, "WidgetNotificationDialogFragment")!!.findViewById<View>(R.id.widget_notification_close).performClick()
            Host.pumpUntil { dialog(home, "GarlaToFragment") != null }
            // the survey comes back when Home is recreated, and is answered there
            val again = Host.recreated(home)
            Host.pumpUntil { dialog(again, "GarlaToFragment") != null }
            dialog(again, "GarlaToFragment")!!.findViewById<ViewGroup>(R.id.five_star_rating).let { it.getChildAt(it.childCount - 1) }.performClick()
            dialog(again, "GarlaToFragment")!!.findViewById<View>(R.id.button_submit_csat).performClick()
            val account = Host.open(Intent(context, AccountActivity::class.java))
            for (row in listOf(R.id.text_notification_settings, R.id.text_reviews_setting, R.id.text_after_every_class)) Host.tap(account, row)
            Host.pumpUntil { UserSettings(AppPreferences(context)).selectedPromptFrequency == "AFTER_EVERY_CLASS" }
            // then the member attends another class of that type and instructor
            for ((list, id, copy) in listOf(Triple("classes", "1990", "1995"), Triple("reservations", "4990", "4995"))) {
                val items = server.data().getAsJsonArray(list)
                items.add(items.map { it.asJsonObject }.single { it.get("id").asString == id }.deepCopy().apply { addProperty("id", copy) })
            }
            server.data().getAsJsonArray("classes").last().asJsonObject.addProperty("start_offset_minutes", -120)
            server.data().getAsJsonArray("reservations").last().asJsonObject.addProperty("class_session", "1995")
            val next = Host.open(Intent(context, HomeActivity::class.java))
            Host.pumpUntil { dialog(next, "GarlaToFragment") != null }
        } finally {
            PelriVanClient.setRemoteValue("isCsatDialogEnabled", null)
        }
    }

    /** A member the server asks to re-prompt for SMS gets the marketing settings; the SMS answer reaches the server, and the next Home does not ask again. */
    @Test
    fun smsRePromptSendsTheAnswerOnce() {
        server.data().getAsJsonArray("members")[0].asJsonObject.addProperty("should_reprompt_for_sms", true)
        server.data().getAsJsonObject("config").addProperty("is_sms_opt_in_enabled", true)
        TrackingSettings(AppPreferences(context)).lastTrackingDialogShownDate = System.currentTimeMillis() // consent answered before
        val home = Host.signedIn()
        val sms = { activity: Activity -> activity.findViewById<CompoundButton>(R.id.switch_sms_texting_confirm)?.takeIf { it.isShown } }
        // the switch answers once the account is drawn into it
        Host.pumpUntil { server.requests().count { it == "GET /api/customer/me/account" } == 2 && sms(home) != null && !home.findViewById<View>(R.id.progress_bar_marketing_settings).isShown }
        sms(home)!!.performClick()
        Host.pumpUntil { server.data().getAsJsonArray("members")[0].asJsonObject["is_opted_in_to_sms"].asBoolean }

        val next = Host.open(Intent(context, HomeActivity::class.java))
        Host.pumpUntil { checkIn(next, "Rhythm Ride") != null }
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertNull(sms(next))
    }

    /** The gamification tile is asked for and drawn only once its feature flag, refreshed at launch, is on. */
    @Test
    fun gamificationTileShowsWhenItsFlagIsOn() {
        PelriVanClient.setRemoteValue("showGamificationTile", true)
        try {
            val home = Host.signedIn()
            Host.pumpUntil { server.requests().any { it.startsWith("POST /api/advertising/mobile_homescreen_content") } && rows(home).any { it.findViewById<ComposeView>(R.id.gamification_view) != null } }
        } finally {
            PelriVanClient.setRemoteValue("showGamificationTile", null)
        }
    }

    /** With its flag on and an internal ad in the config, Home offers the year in review; opening it starts the ad's page, and it is not offered again. */
    @Test
    fun yearInReviewOpensItsPageOnce() {
        val page = "https://example.com/year-in-review"
        server.data().getAsJsonObject("config").getAsJsonArray("internal_ads")
            .add(JsonParser.parseString("""{"image_url": "https://127.0.0.1:8719/media/logo.png", "redirect_url": "$page"}"""))
        TrackingSettings(AppPreferences(context)).lastTrackingDialogShownDate = System.currentTimeMillis() // consent answered before
        PelriVanClient.setRemoteValue("showYIM", true)
        try {
            val home = Host.signedIn()
            // the year in review joins the queue once the config is fetched again, behind the widget notice shown first
            Host.pumpUntil { dialog(home, "WidgetNotificationDialogFragment") != null && server.requests().count { it == "GET /api/customer/config" } == 2 }
            repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            dialog(home, "WidgetNotificationDialogFragment")!!.findViewById<View>(R.id.widget_notification_close).performClick()
            Host.pumpUntil { dialog(home, "YearInReviewDialog") != null }
            dialog(home, "YearInReviewDialog")!!.findViewById<View>(R.id.yir_open_button).performClick()
            assertEquals(page, Host.nextStarted().data.toString())
            val next = Host.open(Intent(context, HomeActivity::class.java))
            Host.pumpUntil { checkIn(next, "Rhythm Ride") != null }
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            assertNull(dialog(next, "YearInReviewDialog"))
        } finally {
            PelriVanClient.setRemoteValue("showYIM", null)
        }
    }
}
