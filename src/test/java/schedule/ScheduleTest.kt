package schedule

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStateManager
import app.core.AppPreferences
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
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
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import app.adapter.ComponentAdapter
import app.components.ClassComponent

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

    /** The class names (or another [field]) the stand-in answers to [request], asked with the member's token; the cancelled ones left out [withoutCancelled]. */
    private fun answer(request: String, withoutCancelled: Boolean = false, field: String = "name"): List<String> {
        val token = AuthStateManager(AppPreferences(app), app).getAuthState()!!.accessToken
        val call = Request.Builder().url("https://127.0.0.1:8719" + request.removePrefix("GET ")).header("Authorization", "Bearer $token").build()
        val body = OkHttpClient().newCall(call).execute().use { it.body!!.string() }
        val results = JsonParser.parseString(body).asJsonObject.getAsJsonArray("results")
        return results.map { it.asJsonObject }.filter { !withoutCancelled || !it.get("is_cancelled").asBoolean }.map { it.get(field).asString }
    }

    /** The texts of the day the pager shows. */
    private fun day(screen: FragmentActivity): List<String> {
        val schedule = screen.supportFragmentManager.findFragmentByTag("NavigationRootFragmentTag")!!
        val list = schedule.childFragmentManager.fragments.filterIsInstance<ClassListFragment>().firstOrNull { it.isResumed }
        return list?.view?.let { Host.texts(it) } ?: emptyList()
    }

    /** Waits until the day shows the stand-in's answer to the last classes query the app sent, at [location] and [asked]; returns that query. */
    private fun shown(screen: FragmentActivity, location: Int, asked: (String) -> Boolean = { true }): String {
        var query = ""
        val answers = mutableMapOf<String, List<String>>()
        Host.pumpUntil {
            query = server.requests().lastOrNull { it.startsWith("GET /api/customer/classes?") } ?: return@pumpUntil false
            if ("location=$location&" !in "$query&" || !asked(query)) return@pumpUntil false
            val names = answers.getOrPut(query) { answer(query) }
            val texts = day(screen)
            texts.filter { it in classNames } == names && (names.isNotEmpty() || screen.getString(R.string.no_classes_available_message) in texts)
        }
        return query
    }

    private fun label(screen: FragmentActivity) = screen.findViewById<TextView>(R.id.text_selected_location_name).text.toString()

    private val classNames = listOf("Rhythm Ride", "Power Yoga", "HIIT Bootcamp", "Reformer Pilates")

    private val today get() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @Test
    fun memberSeesTheDaysClassesAtTheHomeLocationAndSwitchesDays() {
        val screen = schedule(Host.signedIn())
        assertTrue("min_start_date=$today" in shown(screen, location = 1))
        assertEquals("Downtown Studio", label(screen))
        assertTrue(screen.findViewById<BottomNavigationView>(R.id.tabBar).menu.findItem(R.id.navigation_schedule).isChecked)
        // the next day the date strip offers is tomorrow, and its classes follow
        tomorrow(screen)
        shown(screen, location = 1) { "min_start_date=$tomorrow" in it }
    }

    private val tomorrow get() = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 86_400_000))

    /** Taps the next day the date strip offers, tomorrow. */
    private fun tomorrow(screen: FragmentActivity) {
        val strip = screen.findViewById<RecyclerView>(R.id.recyclerview_date_selection)
        val days = listOf(R.id.date_item_1, R.id.date_item_2, R.id.date_item_3, R.id.date_item_4, R.id.date_item_5, R.id.date_item_6, R.id.date_item_7)
        (0 until strip.childCount).flatMap { week -> days.map { strip.getChildAt(week).findViewById<View>(it) } }.first { it.hasOnClickListeners() }.performClick()
    }

    /** A day with more classes than the 30 the app asks for at once: scrolled to its end, the list asks for page 2 and adds its classes below page 1's. */
    @Test
    fun theDaysNextPageIsAddedWhenTheListIsScrolledToItsEnd() {
        val noon = LocalDate.now().plusDays(1).atTime(12, 0).atZone(ZoneId.of("America/Chicago")).toInstant()
        val offset = Duration.between(Instant.now(), noon).toMinutes()
        val classes = server.data().getAsJsonArray("classes")
        for (i in 1..31) classes.add(JsonParser.parseString("""{"id": "${9000 + i}", "name": "Rhythm Ride", "class_type": "1", "classroom": "1", "instructors": ["1"], "start_offset_minutes": ${offset + i}, "capacity": 20, "waitlist_capacity": 0}"""))
        val screen = schedule(Host.signedIn())
        shown(screen, location = 1)
        tomorrow(screen)
        val query = { page: Int -> server.requests().lastOrNull { it.startsWith("GET /api/customer/classes?") && "min_start_date=$tomorrow" in it && "page=$page" in it } }
        val first = Host.awaited { query(1) }
        val list = { screen.supportFragmentManager.findFragmentByTag("NavigationRootFragmentTag")!!.childFragmentManager.fragments
            .filterIsInstance<ClassListFragment>().first { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.recyclerview_schedule) }
        val ids = { (list().adapter as ComponentAdapter).currentList.filterIsInstance<ClassComponent>().map { it.scheduledClass.classEntity.id } }
        Host.pumpUntil { ids() == answer(first, field = "id") }
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        val expected = answer(first, field = "id") + answer(Host.awaited { query(2) }, field = "id")
        assertTrue(expected.size > 30)
        Host.pumpUntil { ids() == expected }
    }

    /** A date change puts new days in the schedule's pager and asks for the new today's classes. */
    @Test
    fun dateChangeStartsTheScheduleAgainFromToday() {
        val screen = schedule(Host.signedIn())
        shown(screen, location = 1)
        val pager = screen.findViewById<ViewPager2>(R.id.pager_schedule)
        val days = pager.adapter
        val asked = server.requests().size
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        Host.pumpUntil { pager.adapter !== days && server.requests().drop(asked).any { it.startsWith("GET /api/customer/classes?") && "min_start_date=$today" in it } }
    }

    @Test
    fun memberChoosesAnotherLocationAndTheDayFollows() {
        val screen = schedule(Host.signedIn())
        shown(screen, location = 1)
        screen.findViewById<View>(R.id.text_selected_location_name).performClick()
        Host.choose(screen, "LocationDialogFragment", "Colorado", "Cherry Creek Studio")
        shown(screen, location = 2)
        assertEquals("Cherry Creek Studio", label(screen))
    }

    /** The filter screen over the schedule: taps the rows that show [rows], then Apply, and is back on the schedule. */
    private fun filter(screen: FragmentActivity, vararg rows: String, reset: Boolean = false) {
        // the button takes taps once the filter options have come
        Host.awaited { screen.findViewById<View>(R.id.fab_schedule_filter).takeIf { it.hasOnClickListeners() } }.performClick()
        var filters: View? = null
        Host.pumpUntil { filters = screen.supportFragmentManager.findFragmentByTag("ScheduleFilterFragment")?.view; filters?.let { Host.found(it, "Priya Shah") } != null }
        if (reset) filters!!.findViewById<View>(R.id.filter_toolbar_reset).performClick()
        for (row in rows) Host.row(Host.found(filters!!, row)!!).performClick()
        val apply = filters!!.findViewById<TextView>(R.id.button_apply_filters)
        Host.pumpUntil { apply.text.toString() == if (rows.isEmpty()) screen.getString(R.string.apply) else screen.getString(R.string.apply_with_count, rows.size) }
        apply.performClick()
    }

    /** An instructor past the filter screen's first three is picked from its "View all" list, and the day narrows to them. */
    @Test
    fun instructorPastTheFirstThreeIsPickedFromViewAll() {
        // a fourth instructor in the region: Marcus Bell teaches a class at the home studio too
        server.data().getAsJsonArray("classes").map { it.asJsonObject }.first { it["id"].asString == "2001" }.getAsJsonArray("instructors").add("3")
        val screen = schedule(Host.signedIn())
        shown(screen, location = 1)
        Host.awaited { screen.findViewById<View>(R.id.fab_schedule_filter).takeIf { it.hasOnClickListeners() } }.performClick()
        val filters = { Host.awaited { screen.supportFragmentManager.findFragmentByTag("ScheduleFilterFragment")?.view?.takeIf { it.isShown && Host.found(it, "Elena Ruiz") != null } } }
        val instructors = mapOf("1" to "Jordan Lee", "2" to "Priya Shah", "3" to "Marcus Bell", "4" to "Elena Ruiz")
        val (id, name) = instructors.entries.single { Host.found(filters(), it.value) == null }
        Host.views(filters()).first { it.id == R.id.label_view_all && it.isShown }.performClick()
        val options = Host.awaited { Host.fragments(screen.supportFragmentManager).firstOrNull { it is FilterOptionsFragment }?.view?.takeIf { Host.found(it, name) != null } }
        Host.row(Host.found(options, name)!!).performClick()
        options.findViewById<View>(R.id.options_toolbar_back).performClick()
        val apply = { filters().findViewById<TextView>(R.id.button_apply_filters) }
        Host.pumpUntil { apply().text.toString() == screen.getString(R.string.apply_with_count, 1) }
        apply().performClick()
        shown(screen, location = 1) { "instructor=$id" in it }
    }

    /** A class type picked from its "View all" list narrows the day to it, though an instructor and a room have its id too. */
    @Test
    fun classTypePickedFromViewAllIsTheOneFiltered() {
        // a fourth class type in the region, so the filter screen lists three and the rest are under "View all"
        server.data().getAsJsonArray("classes").map { it.asJsonObject }.first { it["id"].asString == "1980" }.addProperty("class_type", "3")
        val screen = schedule(Host.signedIn())
        shown(screen, location = 1)
        Host.awaited { screen.findViewById<View>(R.id.fab_schedule_filter).takeIf { it.hasOnClickListeners() } }.performClick()
        val filters = { Host.awaited { screen.supportFragmentManager.findFragmentByTag("ScheduleFilterFragment")?.view?.takeIf { it.isShown && Host.found(it, "Priya Shah") != null } } }
        val header = Host.views(filters()).filterIsInstance<TextView>().first { it.id == R.id.label_filter_type && it.text.startsWith(screen.getString(R.string.class_types)) }
        (header.parent as View).findViewById<View>(R.id.label_view_all).performClick()
        val options = Host.awaited { Host.fragments(screen.supportFragmentManager).firstOrNull { it is FilterOptionsFragment }?.view?.takeIf { Host.found(it, "Rhythm Ride") != null } }
        Host.row(Host.found(options, "Rhythm Ride")!!).performClick()
        options.findViewById<View>(R.id.options_toolbar_back).performClick()
        val apply = { filters().findViewById<TextView>(R.id.button_apply_filters) }
        Host.pumpUntil { apply().text.toString() == screen.getString(R.string.apply_with_count, 1) }
        apply().performClick()
        shown(screen, location = 1) { "class_type=1" in it && "classroom=" !in it }
    }

    @Test
    fun memberNarrowsTheDayByInstructorAndClearsTheFilter() {
        val screen = schedule(Host.signedIn())
        shown(screen, location = 1)
        filter(screen, "Priya Shah")
        shown(screen, location = 1) { "instructor=2" in it }
        filter(screen, reset = true)
        shown(screen, location = 1) { "instructor=" !in it }
    }

    /** From a class's detail (the screen a class row starts): the instructor's profile lists that instructor's classes, less the cancelled ones. */
    @Test
    fun instructorProfileListsThatInstructorsClasses() {
        Host.signedIn()
        val detail = Host.open(Intent(app, ReserveFlowActivity::class.java).putExtra(ReserveFlowActivity::class.java.simpleName, "2002"))
        var button: View? = null
        Host.pumpUntil { button = detail.findViewById(R.id.instructor_details_button); button != null }
        button!!.performClick()
        val answers = mutableMapOf<String, List<String>>()
        Host.pumpUntil {
            val query = server.requests().lastOrNull { it.startsWith("GET /api/customer/classes?") } ?: return@pumpUntil false
            val list = detail.findViewById<View>(R.id.recyclerview_instructor_classes) ?: return@pumpUntil false
            "instructor=2" in query && Host.texts(list).filter { it in classNames } == answers.getOrPut(query) { answer(query, withoutCancelled = true) }.ifEmpty { null }
        }
    }

    /** A visitor has no home location: the schedule asks for one, and keeps the choice for the next visit. */
    @Test
    fun visitorIsAskedForAHomeLocationWhichIsKept() {
        val home = Host.launch()
        val first = schedule(home)
        Host.choose(first, "HomeLocationSelect", "Colorado", "Cherry Creek Studio")
        Host.pumpUntil { label(first) == "Cherry Creek Studio" }
        val again = schedule(home)
        Host.pumpUntil { label(again) == "Cherry Creek Studio" }
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("HomeLocationSelect"))
    }
}
