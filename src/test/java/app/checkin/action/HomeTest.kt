package app.checkin.action

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.homelifestyleclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Host

/** The Home tab (jobs 6 and 7), signed in against the stand-in: the member's classes, check-in and the launch dialogs. */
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
}
