package com.caldano.gritty.ui.reserve

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.util.SpotView
import com.caldano.homelifestyleclub.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.Host

/** Reserving a class (jobs 12 to 15) from its detail, the screen a class row starts, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ReserveTest {
    private val server = Host.start()

    init {
        // each test is a fresh process: the reserve flow's state shared through PackageInfoHelper's companion starts over
        PackageInfoHelper().reset()
    }
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun detail(classId: String) =
        Host.open(Intent(app, ReserveFlowActivity::class.java).putExtra(ReserveFlowActivity::class.java.simpleName, classId)) as FragmentActivity

    /** Waits until [find] gives something, and returns it. */
    private fun <T : Any> awaited(find: () -> T?): T {
        var found: T? = null
        Host.pumpUntil { found = find(); found != null }
        return found!!
    }

    /** Waits for the shown view [id] of [screen] and taps it. */
    private fun tap(screen: FragmentActivity, id: Int) =
        awaited { screen.findViewById<TextView>(id)?.takeIf { it.isShown && it.text.isNotEmpty() } }.performClick()

    /** The member's booked reservations of [classId] in the stand-in's data, by their type. */
    private fun booked(classId: String) = server.data().getAsJsonArray("reservations").map { it.asJsonObject }
        .filter { it.get("member").asString == "101" && it.get("class_session").asString == classId && it.get("status").asString == "Pending" }
        .map { it.get("reservation_type").asString }

    /**
     * From class [classId]'s detail, signed in: its button (showing [button]), then the modal's; returns the
     * member's places in the class once the confirmation shows.
     */
    private fun reserve(classId: String, button: Int): List<String> {
        Host.signedIn()
        val screen = detail(classId)
        tap(screen, R.id.button_class_details_fragment)
        assertEquals(screen.getString(button), screen.findViewById<TextView>(R.id.button_class_details_fragment).text.toString())
        tap(screen, R.id.button_reserve_or_buy)
        Host.pumpUntil { screen.supportFragmentManager.fragments.any { it is ReserveConfirmationFragment && it.view != null } }
        return booked(classId)
    }

    @Test
    fun memberReservesAClassAndSeesTheConfirmation() {
        assertEquals(listOf("standard"), reserve("2006", R.string.reserve_class))
    }

    /** A full class with room on its waitlist offers the waitlist, and the place comes back waitlisted. */
    @Test
    fun fullClassOffersTheWaitlist() {
        assertEquals(listOf("waitlist"), reserve("2102", R.string.join_wait_list))
    }

    /** Job 13: a class in a room with a map shows its spots; picking a free one reserves that spot. */
    @Test
    fun memberPicksAFreeSpot() {
        Host.signedIn()
        val screen = detail("2005")
        tap(screen, R.id.button_class_details_fragment)
        awaited { views(screen.window.decorView).filterIsInstance<SpotView>().firstOrNull { it.text.toString() == "4" } }.performClick()
        // the modal is a bottom sheet, in its own window
        awaited {
            fragments(screen.supportFragmentManager).filterIsInstance<ReserveModalFragment>()
                .firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.button_reserve_or_buy) }?.takeIf { it.isShown }
        }.performClick()
        Host.pumpUntil { screen.supportFragmentManager.fragments.any { it is ReserveConfirmationFragment && it.view != null } }
        assertEquals("4", server.data().getAsJsonArray("reservations").map { it.asJsonObject }
            .single { it.get("member").asString == "101" && it.get("class_session").asString == "2005" }.get("spot").asString)
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The stand-in refuses a second booking of one class (a form error), and the modal shows the refusal. */
    @Test
    fun refusedReservationShowsTheFormError() {
        Host.signedIn()
        val screen = detail("2006")
        tap(screen, R.id.button_class_details_fragment)
        val reserve = awaited { screen.findViewById<TextView>(R.id.button_reserve_or_buy)?.takeIf { it.isShown } }
        // booked meanwhile elsewhere, e.g. on the member's other device
        server.data().getAsJsonArray("reservations").add(JsonParser.parseString(
            """{"id": "7001", "member": "101", "class_session": "2006", "reservation_type": "standard", "spot": null, "status": "Pending", "membership": "3001"}"""))
        reserve.performClick()
        Host.pumpUntil { "You are already booked in this class." in Host.texts(screen.window.decorView) }
        assertEquals(listOf("standard"), booked("2006"))
    }

    /**
     * Job 14: cancelling shows the stand-in's penalty first; a late cancel, confirmed, is kept as one, and the
     * app starts over from its launcher (NavigationManager.clearStack ends the process, which the host refuses here).
     */
    @Test
    fun lateCancelShowsThePenaltyFirst() {
        Host.signedIn()
        val screen = Host.open(Intent(app, ReservationDetailsActivity::class.java)
            .putExtra(ReservationDetailsActivity::class.java.simpleName, "5001")) as FragmentActivity
        tap(screen, R.id.button_cancel_reservation)
        val alert = awaited { ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().firstOrNull() }
        assertTrue(Host.texts(alert.window!!.decorView).any { "late cancel" in it })
        val status = { server.data().getAsJsonArray("reservations").map { it.asJsonObject }.single { it.get("id").asString == "5001" }.get("status").asString }
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(code: Int) = throw SecurityException("the process ends here on a device")
        })
        try {
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            Host.pumpUntil { status() != "Pending" }
            assertEquals(LaunchActivity::class.java.name, Host.nextStarted().component!!.className)
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals("Penalty Cancel", status())
    }
}
