package app.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.adapter.ComponentAdapter
import app.core.AppPreferences
import app.settings.TrackingSettings
import app.tracking2.TrackingSettingsFragment
import app.ui.DisplayHelper
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.homelifestyleclub.R
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.TimeZone
import java.net.URL
import start.Host
import start.Host.awaited
import start.Host.fragments
import start.Host.member
import start.Host.tap

/** The Account tab, signed in against the stand-in: each row's screen and what it sends. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AccountTest {
    private val server = Host.start()
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone))
    }

    /** The Account tab, signed in, with the screen its row [row] opens. */
    private fun open(row: Int): Activity {
        val account = Host.signedInAt(AccountActivity::class.java)
        tap(account, row)
        return account
    }

    /** The member's details are saved; an e-mail address another member has is refused on its field. */
    @Test
    fun personalInformationIsSavedAndARefusedFieldShowsItsError() {
        // east of UTC, so a birth date read at local midnight would be the day before in UTC
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"))
        val screen = open(R.id.text_personal_information)
        val first = awaited { screen.findViewById<EditText>(R.id.edit_text_first_name)?.takeIf { it.text.toString() == "Alex" } }
        assertFalse("the data's config leaves pronouns off", screen.findViewById<View>(R.id.edit_text_pronouns_pi).isShown)
        first.setText("Alexandra")
        tap(screen, R.id.button_submit_personal_information)
        Host.pumpUntil { member()["first_name"].asString == "Alexandra" }
        assertEquals("1990-04-02", member()["birth_date"].asString)

        val again = Host.open(Intent(ApplicationProvider.getApplicationContext(), AccountActivity::class.java)).also { tap(it, R.id.text_personal_information) }
        awaited { again.findViewById<EditText>(R.id.edit_text_email)?.takeIf { it.text.toString() == "alex@example.com" } }.setText("dana.okafor@example.com")
        tap(again, R.id.button_submit_personal_information)
        awaited { again.findViewById<TextInputLayout>(R.id.input_layout_email)?.error }
        assertEquals("alex@example.com", member()["email"].asString)
    }

    /** With the config enabling pronouns, the details offer them, and the member's are saved. */
    @Test
    fun pronounsShowWhenTheConfigEnablesThemAndAreSaved() {
        server.data().getAsJsonObject("config").addProperty("are_pronouns_enabled", true)
        val screen = open(R.id.text_personal_information)
        awaited { screen.findViewById<EditText>(R.id.edit_text_first_name)?.takeIf { it.text.toString() == "Alex" } }
        awaited { screen.findViewById<EditText>(R.id.edit_text_pronouns_pi)?.takeIf { it.isShown } }.setText("they/them")
        tap(screen, R.id.button_submit_personal_information)
        Host.pumpUntil { member()["pronouns"].let { !it.isJsonNull && it.asString == "they/them" } }
    }

    /** The country choice, in the personal details: a country picked from the stand-in's list is saved with them. */
    @Test
    fun countryPickedIsSavedWithTheDetails() {
        val screen = open(R.id.text_personal_information) as FragmentActivity
        awaited { screen.findViewById<EditText>(R.id.edit_text_first_name)?.takeIf { it.text.toString() == "Alex" } }
        screen.findViewById<View>(R.id.country_selector).performClick()
        val row = awaited { fragments(screen.supportFragmentManager).firstOrNull { it.tag == "CountriesDialogFragment" }?.view
            ?.let { dialog -> Host.views(dialog).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "United Kingdom (GB)" } } }
        generateSequence<View>(row) { it.parent as? View }.first { it.isClickable }.performClick()
        Host.pumpUntil { server.requests().contains("GET /api/customer/countries/GB") }
        tap(screen, R.id.button_submit_personal_information)
        Host.pumpUntil { member()["country"].asString == "GB" }
    }

    /** A wrong current password shows its field error; the right one changes the password. */
    @Test
    fun passwordChangesOnlyWithTheCurrentOne() {
        val screen = open(R.id.text_personal_information)
        awaited { screen.findViewById<EditText>(R.id.edit_text_first_name)?.takeIf { it.text.toString() == "Alex" } }
        tap(screen, R.id.change_password_button)
        for (current in listOf("wrong-horse", "correct-horse")) {
            awaited { screen.findViewById<EditText>(R.id.current_password)?.takeIf { it.isShown } }.setText(current)
            listOf(R.id.new_password, R.id.confirm_password).forEach { screen.findViewById<EditText>(it).setText("battery-staple") }
            tap(screen, R.id.button_change_password)
            if (current == "wrong-horse") awaited { screen.findViewById<TextInputLayout>(R.id.current_password_layout).error }
        }
        Host.pumpUntil { member()["password"].asString == "battery-staple" }
    }

    /** An image picked from the gallery is uploaded, kept, and served at the URL the member's account then gives; the screen says so and reloads. */
    @Test
    fun pickedImageBecomesTheProfileImage() {
        val screen = open(R.id.text_personal_information) as FragmentActivity
        awaited { screen.findViewById<EditText>(R.id.edit_text_first_name)?.takeIf { it.text.toString() == "Alex" } }
        Host.touch(screen.findViewById(R.id.customer_profile_container))
        awaited { (screen.supportFragmentManager.findFragmentByTag("ProfileImageDialogFragment") as? DialogFragment)?.dialog?.findViewById<View>(R.id.gallery_textview) }.performClick()
        val picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A1")
        shadowOf(screen.contentResolver).registerInputStreamSupplier(picked) { File("stubs/server/logo.png").inputStream() }
        val accountLoads = server.requests().count { it == "GET /api/customer/me/account" }
        shadowOf(screen).receiveResult(Host.nextStarted(), Activity.RESULT_OK, Intent().setData(picked))
        val url = awaited { member()["profile_image"].takeIf { !it.isJsonNull }?.asString }
        assertTrue(URL(url).openStream().use { it.readBytes() }.isNotEmpty())
        // the screen it opened beside says so and loads the account again
        Host.pumpUntil { screen.getString(R.string.profile_upload_successful) in Host.texts(screen.window.decorView) && server.requests().count { it == "GET /api/customer/me/account" } > accountLoads }
    }

    /** A saved card opens in the card form, where its name is changed, and then it is deleted. */
    @Test
    fun savedCardIsEditedAndThenDeleted() {
        val account = open(R.id.text_account_payment_methods)
        awaited { account.findViewById<View>(R.id.payment_select_click_area)?.takeIf { it.isShown } }.performClick()
        val opened = Host.nextStarted()
        val form = Host.open(opened)
        awaited { form.findViewById<EditText>(R.id.edit_text_full_name)?.takeIf { it.text.toString() == "Alex Rivera" } }.setText("A. Rivera")
        form.findViewById<EditText>(R.id.edit_text_postal_code).setText("62704")
        tap(form, R.id.button_submit_card)
        Host.pumpUntil { member().getAsJsonArray("credit_cards")[0].asJsonObject["name"].asString == "A. Rivera" && form.isFinishing }

        tap(Host.open(opened), R.id.button_delete_card)
        Host.pumpUntil { member().getAsJsonArray("credit_cards").isEmpty }
    }

    /** With the current password and "I understand", the account is deleted, and the app signs out to Welcome, saying so. */
    @Test
    fun deletingTheAccountSignsOutToWelcome() {
        val screen = open(R.id.text_personal_information)
        // the button hands on the account the screen shows, once it has come
        Host.pumpUntil { "alex@example.com" in Host.texts(screen.window.decorView) }
        tap(screen, R.id.delete_account_button)
        awaited { screen.findViewById<EditText>(R.id.current_password)?.takeIf { it.isShown } }.setText("correct-horse")
        screen.findViewById<CompoundButton>(R.id.switch_i_understand).isChecked = true
        tap(screen, R.id.button_delete_account)
        val welcome = Host.nextStarted()
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        assertTrue(welcome.getBooleanExtra("ACCOUNT_DELETED", false))
        assertTrue(server.data().getAsJsonArray("members").none { it.asJsonObject["id"].asString == "101" })
    }

    /** The member's credit packs and memberships are listed, and a membership opens its details from the server, its current cycle dated in its studio's zone. */
    @Test
    fun paymentOptionsListPassesAndAMembershipOpens() {
        val screen = open(R.id.text_account_payment_options)
        Host.pumpUntil { Host.texts(screen.window.decorView).containsAll(listOf("5-Class Pack", "Unlimited Monthly")) }
        tap(screen.window.decorView, "Unlimited Monthly")
        Host.pumpUntil { server.requests().any { it == "GET /api/customer/me/memberships/3001" } }
        val day = { days: Int -> DateTimeFormat.mediumDate().withZone(DateTimeZone.forID("America/Chicago")).print(DateTime.now().plusDays(days)) }
        Host.pumpUntil { "${screen.getString(R.string.membership_current_cycle)}: ${day(-40)} - ${day(-10)}" in Host.texts(screen.window.decorView) }
    }

    /** A completed order [id] of the member's, a 10-class pack paid with nothing, in the stand-in's data. */
    private fun order(id: String) = server.data().getAsJsonArray("orders").add(JsonParser.parseString("""{"id": "$id", "member": "101", "reservation": null, "number": "$id",
            "currency": "USD", "status": "Completed", "placed_datetime": "2026-01-01T10:00:00Z", "is_cancellation_allowed": false,
            "order_lines": [{"id": "$id-1", "product_name": "10-Class Pack", "product_type": "credits", "product_display_attributes": "",
            "quantity": 1, "status": "Completed", "subtotal": "180.00", "total": "180.00", "total_tax": "0.00"}], "payment_sources": [],
            "subtotal": "180.00", "total_discount": "0.00", "total_tax": "0.00", "taxes": [], "total": "180.00", "refund_total": "0.00"}""")
            .asJsonObject.apply { add("location", server.data().getAsJsonArray("locations")[0]) })

    /** Purchases list the member's orders as the mapping gives them: number, line, payment ("No charge" for none), status and refund. */
    @Test
    fun purchasesListTheMembersOrders() {
        val orders = server.data().getAsJsonArray("orders")
        order("8002")
        orders.add(orders.last().deepCopy().asJsonObject.apply { addProperty("id", "8003"); addProperty("number", "8003"); addProperty("status", "Refunded"); addProperty("refund_total", "180.00") })
        val screen = open(R.id.text_account_purchases)
        val shown = { Host.texts(screen.window.decorView) }
        Host.pumpUntil { shown().containsAll(listOf(screen.getString(R.string.order_num, "8002"), screen.getString(R.string.order_num, "8003"))) }
        assertTrue(shown().containsAll(listOf(screen.getString(R.string.completed), screen.getString(R.string.refunded), screen.getString(R.string.refunded_, "$180.00"), screen.getString(R.string.no_charge))))
        assertEquals(2, shown().count { it.startsWith("10-Class Pack") })
    }

    /** Purchases' paging: with more orders than the 30 the app asks for at once, all completed purchases scrolled to its end adds page 2's below page 1's. */
    @Test
    fun purchasesAddTheNextPageAtTheListsEnd() {
        for (id in 8100..8130) order("$id")
        val screen = open(R.id.text_account_purchases) as FragmentActivity
        Host.row(awaited { Host.found(screen.window.decorView, screen.getString(R.string.view_all)) }).performClick()
        val list = { fragments(screen.supportFragmentManager).filterIsInstance<AllPurchasesFragment>().firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recyclerview_components) }
        val orders = { (list()?.adapter as ComponentAdapter?)?.currentList.orEmpty().count { it.id.startsWith("Order Divider ") } }
        Host.pumpUntil { orders() >= 30 }
        list()!!.scrollToPosition(list()!!.adapter!!.itemCount - 1)
        Host.pumpUntil { orders() == 31 }
        assertTrue(server.requests().any { it.startsWith("GET /api/customer/me/orders?") && "page=2" in it })
    }

    /** Marketing e-mails switched off in the notification settings reach the member's account on the server. */
    @Test
    fun marketingChoiceReachesTheServer() {
        val screen = open(R.id.text_notification_settings) as FragmentActivity
        tap(screen, R.id.text_marketing_setting)
        val switch = awaited { (Host.shown(screen, R.id.switch_marketing_confirm) as CompoundButton?)?.takeIf { it.isChecked } }
        switch.performClick()
        // sent as the screen sends it: the one setting, patched on the account
        Host.pumpUntil { !member()["is_marketing_allowed"].asBoolean }
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // a save that fails puts the switch back, and the next choice is sent
        server.failWith(500)
        switch.performClick()
        Host.pumpUntil { !switch.isChecked }
        server.failWith(0)
        switch.performClick()
        Host.pumpUntil { member()["is_marketing_allowed"].asBoolean }
    }

    /** Tracking, from About's cookie settings: the switched choice is recorded by the stand-in and kept on the device. */
    @Test
    fun trackingChoiceFromTheSettingsIsRecordedAndKept() {
        val screen = open(R.id.text_about) as FragmentActivity
        tap(screen, R.id.text_app_cookie_settings)
        val sheet = { awaited { fragments(screen.supportFragmentManager).filterIsInstance<TrackingSettingsFragment>().firstOrNull()?.dialog?.window?.decorView?.takeIf { it.isShown } } }
        val kept = TrackingSettings(AppPreferences(screen))
        val chosen = !kept.isAnalyticsEnabled
        // the sheet's performance switch, once drawn with the kept choice, is switched
        val choice = awaited { sheet().findViewById<CompoundButton>(R.id.performance_tracking_toggle)?.takeIf { it.isShown && it.isChecked != chosen } }
        val settle = { repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        settle()
        choice.performClick()
        settle() // the switch's event reaches the sheet's state machine through a relay before Save reads it
        // opening the performance panel alone sizes the sheet for that panel
        sheet().findViewById<View>(R.id.performance_tracking_arrow_icon).performClick()
        settle()
        assertEquals(DisplayHelper(screen).height * 90 / 100 / 3 * 2 - 15, sheet().findViewById<View>(com.google.android.material.R.id.design_bottom_sheet).layoutParams.height)
        sheet().findViewById<View>(R.id.sheet_button).performClick()
        val records = server.data().getAsJsonArray("tracking_consent_records")
        Host.pumpUntil { records.size() == 1 && kept.isAnalyticsEnabled == chosen }
        assertEquals(if (chosen) "opt-in" else "opt-out", records[0].asJsonObject.getAsJsonObject("tracking_choices")["performance"].asString)
    }

    /** About shows the config's privacy policy, which opens in the browser. */
    @Test
    fun aboutOpensTheConfigsPrivacyPolicy() {
        Host.installBrowser()
        val screen = open(R.id.text_about)
        awaited { screen.findViewById<TextView>(R.id.text_app_privacy_policy_value)?.takeIf { it.text.toString() == "https://example.com/privacy" } }.performClick()
        assertEquals("https://example.com/privacy", Host.nextStarted().dataString)
    }

    /** The classes Home's header counts open the member's achievements: classes completed, instructors, studios; its passes open payment options. */
    @Test
    fun classesCompletedShowTheMembersAchievements() {
        val home = Host.signedIn()
        tap(home.window.decorView, home.getString(R.string.view_passes))
        assertEquals("AccountActivity_PAYMENT_OPTIONS", Host.nextStarted().getStringExtra(AccountActivity::class.java.simpleName))
        tap(home.window.decorView, home.getString(R.string.classes_completed))
        val screen = Host.open(Host.nextStarted())
        Host.pumpUntil { screen.findViewById<TextView>(R.id.classes_completed_count)?.text.toString() == "12" }
        assertEquals(listOf("2", "1", "Downtown Studio"), listOf(R.id.text_view_instructors_taken, R.id.text_view_studios_visited, R.id.text_view_most_visited_studio)
            .map { screen.findViewById<TextView>(it).text.toString() })
    }
}
