package schedule

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStateManager
import app.core.AppPreferences
import com.caldano.homelifestyleclub.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Host
import okhttp3.OkHttpClient
import okhttp3.Request
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The Schedule tab against the stand-in: the day's classes at the home location. What a day's list
 * must show is the stand-in's own answer to the query the app sent, so the checks hold at any time of day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ScheduleTest {
    private val server = Host.start()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun schedule(from: Activity): FragmentActivity {
        from.findViewById<BottomNavigationView>(R.id.tabBar).selectedItemId = R.id.navigation_schedule
        return Host.open(Host.nextStarted()) as FragmentActivity
    }

    /** The class names the stand-in answers to [request], asked with the member's token. */
    private fun answer(request: String): List<String> {
        val token = AuthStateManager(AppPreferences(app), app).getAuthState()!!.accessToken
        val call = Request.Builder().url("https://127.0.0.1:8719" + request.removePrefix("GET ")).header("Authorization", "Bearer $token").build()
        val body = OkHttpClient().newCall(call).execute().use { it.body!!.string() }
        val results = JsonParser.parseString(body).asJsonObject.getAsJsonArray("results")
        return results.map { it.asJsonObject.get("name").asString }
    }

    /** The texts of the day the pager shows. */
    private fun day(screen: FragmentActivity): List<String> {
        val schedule = screen.supportFragmentManager.findFragmentByTag("NavigationRootFragmentTag")!!
        val list = schedule.childFragmentManager.fragments.filterIsInstance<ClassListFragment>().firstOrNull { it.isResumed }
        return list?.view?.let { Host.texts(it) } ?: emptyList()
    }

    /** Waits until the day shows the stand-in's answer to the last classes query the app sent; returns that query. */
    private fun shown(screen: FragmentActivity): String {
        var query = ""
        val answers = mutableMapOf<String, List<String>>()
        Host.pumpUntil {
            query = server.requests().lastOrNull { it.startsWith("GET /api/customer/classes?") } ?: return@pumpUntil false
            val names = answers.getOrPut(query) { answer(query) }
            val texts = day(screen)
            texts.filter { it in classNames } == names && (names.isNotEmpty() || "No classes available" in texts)
        }
        return query
    }

    private val classNames = listOf("Rhythm Ride", "Power Yoga", "HIIT Bootcamp", "Reformer Pilates")

    private val today get() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @Test
    fun memberSeesTheDaysClassesAtTheHomeLocation() {
        val screen = schedule(Host.signedIn())
        val query = shown(screen)
        assertTrue(query, "min_start_date=$today" in query && "location=1" in query)
        assertEquals("Downtown Studio", screen.findViewById<TextView>(R.id.text_selected_location_name).text.toString())
        assertTrue(screen.findViewById<BottomNavigationView>(R.id.tabBar).menu.findItem(R.id.navigation_schedule).isChecked)
    }
}
