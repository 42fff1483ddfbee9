/*
 * Two tests sign in against the test server, open a reservation list and wait until its class
 * names show, then check that the last reservations request carried the matching is_upcoming flag;
 * the second also taps a row and follows it to its details screen.
 */
package schedule

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.homelifestyleclub.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Host

/** The member's reservation lists: class history from the Account tab, upcoming classes from Home's View All. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ClassHistoryTest {
    /**
     * Host.start() resets the server's data and request log, and JUnit builds a new instance per
     * test, so requests() holds only this test's calls.
     */
    private val server = Host.start()

    @Test
    fun historyListsTheMembersPastClasses() {
        Host.signedIn()
        val account = Host.open(Intent(ApplicationProvider.getApplicationContext<Context>(), AccountActivity::class.java))
        account.findViewById<View>(R.id.text_reservation_history).performClick()
        Host.pumpUntil { account.findViewById<RecyclerView>(R.id.recyclerview_schedule)?.let { "Rhythm Ride" in Host.texts(it) } == true }
        // The last matching request is the one the shown list answers; its query tells which list
        // was asked for.
        val asked = server.requests().last { it.startsWith("GET /api/customer/me/reservations?") }
        assertTrue(asked, "is_upcoming=false" in asked)
    }

    @Test
    fun upcomingListsTheMembersReservationsFromHome() {
        val home = Host.signedIn() as FragmentActivity
        var viewAll: TextView? = null
        // View All is tapped only once its text is filled in.
        Host.pumpUntil { viewAll = home.findViewById<TextView>(R.id.text_view_all)?.takeIf { it.text.isNotEmpty() }; viewAll != null }
        viewAll!!.performClick()
        var list: View? = null
        Host.pumpUntil {
            // The fragment may not exist yet right after the tap, so both the lookup and the check
            // are retried inside the loop.
            list = home.supportFragmentManager.fragments.filterIsInstance<UpcomingReservationsListFragment>().firstOrNull()?.view
            list?.let { Host.texts(it).containsAll(listOf("Rhythm Ride", "Power Yoga", "HIIT Bootcamp")) } == true
        }
        val asked = server.requests().last { it.startsWith("GET /api/customer/me/reservations?") }
        assertTrue(asked, "is_upcoming=true" in asked)
        // a row opens its reservation's details
        val row = ArrayList<View>().also { list!!.findViewsWithText(it, "HIIT Bootcamp", View.FIND_VIEWS_WITH_TEXT) }
        // The text view itself takes no tap, so the walk climbs parents to the first clickable
        // one, the row.
        generateSequence(row.first()) { it.parent as? View }.first { it.isClickable }.performClick()
        val details = Host.open(Host.nextStarted())
        assertTrue(details is ReservationDetailsActivity)
        // Waiting for both the by-id request and the class name shows the row opened reservation
        // 5004.
        Host.pumpUntil { "GET /api/customer/me/reservations/5004" in server.requests() && "HIIT Bootcamp" in Host.texts(details.window.decorView) }
    }
}
