package com.caldano.gritty.ui.reserve

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.CalendarContract
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.util.SpotView
import com.caldano.homelifestyleclub.R
import com.google.gson.JsonParser
import com.pelrivan.PelriVanClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking
import schedule.LayoutDialogFragment
import start.Host
import start.Host.awaited
import start.Host.fragments
import start.Host.tap
import start.Host.views

/** Reserving a class from its detail, the screen a class row starts, against the stand-in. */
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

    private fun reservation(id: String) = server.data().getAsJsonArray("reservations").map { it.asJsonObject }.single { it.get("id").asString == id }

    private fun details(reservationId: String) = Host.open(Intent(app, ReservationDetailsActivity::class.java)
        .putExtra(ReservationDetailsActivity::class.java.simpleName, reservationId)) as FragmentActivity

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

    /** A class reserved before its check-in opens gets a reminder, kept in Room; its alarm posts the class's notification, which opens the app at the reservation. */
    @Test
    fun reservingSetsTheClassReminder() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        reserve("2006", R.string.reserve_class)
        val id = server.data().getAsJsonArray("reservations").map { it.asJsonObject }
            .single { it.get("member").asString == "101" && it.get("class_session").asString == "2006" }.get("id").asString
        val alarm = awaited { shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.firstOrNull() }
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.caldano.homelifestyleclub_clientapp_db").build()
        awaited { runBlocking { db.classNotificationDao().getAll() }.takeIf { it.isNotEmpty() } }.single().also { assertEquals(id.toInt(), it.reservationId) }
        alarm.operation!!.send()
        val posted = awaited { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }
        assertEquals(app.getString(R.string.check_in_now), posted.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Your class with "))
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getStringExtra("RESERVATION_ID"))
    }

    /** The modal's guest switch books a place for a guest, by the guest's e-mail, paid by a pass valid for guests. */
    @Test
    fun memberReservesAPlaceForAGuest() {
        Host.signedIn()
        val screen = detail("2006")
        tap(screen, R.id.button_class_details_fragment)
        awaited { screen.findViewById<TextView>(R.id.button_reserve_or_buy)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        screen.findViewById<CompoundButton>(R.id.switch_guest).performClick()
        screen.findViewById<EditText>(R.id.edit_text_email).setText("sam@example.com")
        Host.pumpUntil { "5-Class Pack" in Host.texts(screen.window.decorView) } // the member's pass valid for guests
        tap(screen, R.id.button_reserve_or_buy)
        Host.pumpUntil { screen.supportFragmentManager.fragments.any { it is ReserveConfirmationFragment && it.view != null } }
        assertEquals("sam@example.com", server.data().getAsJsonArray("reservations").map { it.asJsonObject }.single { it.get("class_session").asString == "2006" }.get("guest_email").asString)
    }

    /** The payment option picker: another of the member's passes, picked from the modal, pays for the place. */
    @Test
    fun memberPaysWithAPassPickedFromTheModal() {
        Host.signedIn()
        val screen = detail("2006")
        tap(screen, R.id.button_class_details_fragment)
        val option = { awaited { Host.shown(screen, R.id.text_payment_option) as TextView? } }
        assertEquals("Unlimited Monthly", option().text.toString())
        option().performClick()
        awaited { fragments(screen.supportFragmentManager).flatMap { fragment -> fragment.view?.let { views(it) } ?: emptyList() }
            .firstOrNull { it.id == R.id.payment_select_click_area && it.isShown && Host.found(it.parent as View, "5-Class Pack") != null } }.performClick()
        screen.onBackPressedDispatcher.onBackPressed()
        Host.pumpUntil { option().text.toString() == "5-Class Pack" }
        tap(screen, R.id.button_reserve_or_buy)
        Host.pumpUntil { server.data().getAsJsonArray("credits").map { it.asJsonObject }.single { it["id"].asString == "4001" }["credits_used"].asInt == 3 }
    }

    /** A full class with room on its waitlist offers the waitlist, and the place comes back waitlisted. */
    @Test
    fun fullClassOffersTheWaitlist() {
        assertEquals(listOf("waitlist"), reserve("2102", R.string.join_wait_list))
    }

    /**
     * A class in a room with a map shows its spots and their key; a taken spot can't be picked, and
     * picking a free one reserves that spot.
     */
    @Test
    fun memberPicksAFreeSpot() {
        server.data().getAsJsonArray("reservations").add(JsonParser.parseString(
            """{"id": "7002", "member": "102", "class_session": "2005", "reservation_type": "standard", "spot": "5105", "status": "Pending"}"""))
        Host.signedIn()
        val screen = detail("2005")
        tap(screen, R.id.button_class_details_fragment)
        val spot = { name: String -> awaited { views(screen.window.decorView).filterIsInstance<SpotView>().firstOrNull { it.text.toString() == name } } }
        Host.touch(spot("5"))
        fragments(screen.supportFragmentManager).first { it is SpotMapFragment }.requireView().findViewById<View>(R.id.primary_toolbar_icon).performClick()
        awaited { fragments(screen.supportFragmentManager).firstOrNull { it is schedule.MapKeyDialogFragment && it.view != null } }
        assertTrue(fragments(screen.supportFragmentManager).none { it is ReserveModalFragment })
        Host.touch(spot("4"))
        // the modal is a bottom sheet, in its own window
        awaited {
            fragments(screen.supportFragmentManager).filterIsInstance<ReserveModalFragment>()
                .firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.button_reserve_or_buy) }?.takeIf { it.isShown }
        }.performClick()
        Host.pumpUntil { screen.supportFragmentManager.fragments.any { it is ReserveConfirmationFragment && it.view != null } }
        assertEquals("5104", server.data().getAsJsonArray("reservations").map { it.asJsonObject }
            .single { it.get("member").asString == "101" && it.get("class_session").asString == "2005" }.get("spot").asString)
    }

    /** Agreements from reserving: with its flag on, an agreement the member's membership left to sign later is signed from the modal; then the class is reserved. */
    @Test
    fun agreementLeftToSignIsSignedBeforeReserving() {
        PelriVanClient.setRemoteValue("featureEnduringPurchaseAgreementSignatures", true)
        try {
            Host.signedIn()
            var screen = detail("2006")
            val shown = { id: Int -> awaited { Host.shown(screen, id) } }
            tap(screen, R.id.button_class_details_fragment)
            shown(R.id.review_agreement_and_reserve).performClick()
            // the agreement's help comes back when the screen is recreated, where signing goes on
            val form = awaited { fragments(screen.supportFragmentManager).firstOrNull { it.view?.findViewById<View>(R.id.button_sign_agreement)?.isShown == true } }
            form.requireView().findViewById<View>(R.id.primary_toolbar_icon).performClick()
            screen = Host.recreated(screen) as FragmentActivity
            awaited { fragments(screen.supportFragmentManager).filterIsInstance<LayoutDialogFragment>().singleOrNull()?.takeIf { it.dialog?.isShowing == true } }.dismiss()
            shown(R.id.button_sign_agreement).performClick()
            val pad = shown(R.id.the_agreement_signature)
            val start = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_MOVE to 140f, MotionEvent.ACTION_UP to 140f)
                .forEachIndexed { i, (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, x, x / 2, 0)) }
            shown(R.id.button_agreement_sign_and_finish).performClick()
            Host.pumpUntil { server.data().getAsJsonArray("purchase_agreement_signatures")[0].asJsonObject.get("is_signed").asBoolean }
            // signed, the flow is back on the class, whose modal now offers to reserve
            Host.pumpUntil { fragments(screen.supportFragmentManager).none { it is ReserveModalFragment } }
            tap(screen, R.id.button_class_details_fragment)
            shown(R.id.button_reserve_or_buy).performClick()
            Host.pumpUntil { booked("2006") == listOf("standard") }
        } finally {
            PelriVanClient.setRemoteValue("featureEnduringPurchaseAgreementSignatures", null)
        }
    }

    /**
     * A member with nothing that pays for class 2006 taps the modal's buy button and pays for the
     * 10-Class Pack with the account balance, in one step with the booking; returns the class's
     * detail, the buy flow's intent and its screen.
     */
    private fun buyThePackInOneStep(): Triple<FragmentActivity, Intent, FragmentActivity> {
        for (key in listOf("credits", "memberships")) server.data().getAsJsonArray(key).let { list -> list.filter { it.asJsonObject["member"].asString == "101" }.forEach { list.remove(it) } }
        Host.member().getAsJsonArray("account_balance")[0].asJsonObject.addProperty("amount", 200.0)
        Host.signedIn()
        val screen = detail("2006")
        tap(screen, R.id.button_class_details_fragment)
        tap(screen, R.id.button_reserve_or_buy)
        val asked = Host.nextStarted()
        val buy = Host.open(asked) as FragmentActivity
        awaited { views(buy.window.decorView).firstOrNull { it.isShown && it.hasOnClickListeners() && "10-Class Pack" in Host.texts(it) } }.performClick()
        tap(buy, R.id.fragment_button)
        val balance = awaited { Host.shown(buy, R.id.switch_account_balance_discount) as CompoundButton? }
        if (!balance.isChecked) balance.performClick()
        tap(buy, R.id.button_primary_action)
        return Triple(screen, asked, buy)
    }

    /** A member with nothing that pays for the class buys a pass from the modal, in one step with the booking; the class's flow then shows the reservation. */
    @Test
    fun memberWithoutAPassBuysOneAndIsBookedInOneStep() {
        val (screen, asked, buy) = buyThePackInOneStep()
        Host.pumpUntil { buy.isFinishing }
        assertEquals(listOf("standard"), booked("2006"))
        shadowOf(screen).receiveResult(asked, shadowOf(buy).resultCode, shadowOf(buy).resultIntent)
        Host.pumpUntil { screen.supportFragmentManager.fragments.any { it is ReserveConfirmationFragment && it.view != null } }
    }

    /** The pass bought in one step can't pay for the class (it ends the day it is bought): the checkout says so, and the class stays unbooked. */
    @Test
    fun passBoughtInOneStepThatCannotPayLeavesTheClassUnbooked() {
        server.data().getAsJsonArray("products").map { it.asJsonObject }.single { it["name"].asString == "10-Class Pack" }
            .getAsJsonObject("grants").addProperty("expiration_datetime_offset_days", 0)
        val (_, _, buy) = buyThePackInOneStep()
        Host.pumpUntil { buy.getString(R.string.no_payment_options_msg) in Host.texts(buy.window.decorView) }
        assertEquals(emptyList<String>(), booked("2006"))
    }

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
     * Cancelling shows the stand-in's penalty first; a late cancel, confirmed, is kept as one, and the
     * app starts over from its launcher (NavigationManager.clearStack ends the process, which the host refuses here).
     */
    @Test
    fun lateCancelShowsThePenaltyFirst() {
        Host.signedIn()
        val screen = details("5001")
        tap(screen, R.id.button_cancel_reservation)
        val alert = awaited { ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().firstOrNull() }
        assertTrue(Host.texts(alert.window!!.decorView).any { "late cancel" in it })
        val status = { reservation("5001").get("status").asString }
        val exited = java.util.concurrent.atomic.AtomicBoolean()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(code: Int) {
                exited.set(true)
                throw SecurityException("the process ends here on a device")
            }
        })
        try {
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // the app starts its launch again and then ends its process, on a thread of its own
            Host.pumpUntil { exited.get() }
            assertEquals(LaunchActivity::class.java.name, Host.nextStarted().component!!.className)
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals("Penalty Cancel", status())
    }

    /** A reservation's spot changes, from its details, to a free spot picked on the room's map. */
    @Test
    fun memberSwapsToAFreeSpot() {
        Host.signedIn()
        val screen = details("5001")
        tap(screen, R.id.view_change_spot)
        Host.touch(awaited { views(screen.window.decorView).filterIsInstance<SpotView>().firstOrNull { it.text.toString() == "4" && it.isShown } })
        tap(screen, R.id.change_spot_button)
        Host.pumpUntil { reservation("5001").get("spot").asString == "5104" }
    }

    /** A reservation in its check-in window checks in from its details, after the first check-in's welcome. */
    @Test
    fun memberChecksInFromTheDetails() {
        Host.signedIn()
        val screen = details("5001")
        Host.pumpUntil { "Rhythm Ride" in Host.texts(screen.window.decorView) }
        tap(screen, R.id.button_checkin_reservation)
        awaited { fragments(screen.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.first_time_checkin_sounds_good_button) } }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap soon after the last one counts as a double tap
        tap(screen, R.id.button_checkin_reservation)
        Host.pumpUntil { reservation("5001").get("status").asString == "Check In" }
    }

    /** Signed in, reservation 5001's details with its add-on shop, and add-on [name] opened from it in the buy flow, over the details. */
    private fun addOn(name: String): Pair<ActivityController<ReservationDetailsActivity>, FragmentActivity> {
        Host.signedIn()
        val details = Robolectric.buildActivity(ReservationDetailsActivity::class.java, Intent(app, ReservationDetailsActivity::class.java)
            .putExtra(ReservationDetailsActivity::class.java.simpleName, "5001")).setup()
        val screen = details.get()
        awaited { views(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == screen.getString(R.string.buy_an_addon) } }.performClick()
        awaited { views(screen.window.decorView).firstOrNull { it.isShown && it.contentDescription?.startsWith(name) == true } }.performClick()
        details.pause().stop()
        return details to Host.open(Host.nextStarted()) as FragmentActivity
    }

    /** On an add-on's page: a size and a quantity are picked, and that variant goes into the reservation's cart that many times. */
    @Test
    fun addOnsSizeAndQuantityArePicked() {
        val (_, product) = addOn("Shoe Rental")
        val pick = { value: String -> Host.row(awaited { fragments(product.supportFragmentManager).firstNotNullOfOrNull { it.view?.let { view -> Host.found(view, value) } } }).performClick() }
        Host.row(awaited { Host.shown(product, R.id.label_variant_type) }).performClick()
        pick("9")
        Host.pumpUntil { (Host.shown(product, R.id.label_variant_selected_value) as TextView?)?.text.toString() == "9" }
        awaited { Host.shown(product, R.id.label_qty_amount) }.performClick()
        pick("2")
        Host.pumpUntil { (Host.shown(product, R.id.label_qty_amount) as TextView?)?.text.toString() == "2" }
        tap(product, R.id.fragment_button)
        val line = awaited { server.data().getAsJsonArray("carts").map { it.asJsonObject }.firstOrNull { it.has("reservation") }?.getAsJsonArray("lines")?.firstOrNull()?.asJsonObject }
        assertEquals("8012", line["variant"].asString)
        assertEquals(2, line["quantity"].asInt)
    }

    /** A reservation's add-on shop: an add-on put in the reservation's cart is bought, as an order of that reservation. */
    @Test
    fun memberBuysAnAddOn() {
        val (details, product) = addOn("Towel Rental")
        val screen = details.get()
        tap(product, R.id.fragment_button)
        Host.pumpUntil { product.isFinishing }
        details.restart().start().resume()
        // back on the shop, its cart icon shows the cart holds something
        val cart = fragments(screen.supportFragmentManager).last { it.view != null }.requireView().findViewById<ImageView>(R.id.primary_toolbar_icon)
        Host.pumpUntil { cart.drawable is LayerDrawable }
        cart.performClick()
        // checkout, paid by the member's saved card as it offers
        val checkout = Host.open(Host.nextStarted()) as FragmentActivity
        tap(checkout, R.id.button_primary_action)
        val order = awaited { server.data().getAsJsonArray("orders").map { it.asJsonObject }.firstOrNull { it.get("reservation").let { r -> !r.isJsonNull && r.asString == "5001" } } }
        assertEquals(listOf("Towel Rental"), order.getAsJsonArray("order_lines").map { it.asJsonObject.get("product_name").asString })
        Host.pumpUntil { checkout.isFinishing }
    }

    /** From its details, a reservation goes to the member's calendar app and is shared, as the code builds them. */
    @Test
    fun reservationGoesToTheCalendarAndIsShared() {
        // the class is taught by two, and the title names both
        server.data().getAsJsonArray("classes").map { it.asJsonObject }.first { it.get("id").asString == "2001" }.getAsJsonArray("instructors").add("2")
        Host.signedIn()
        val screen = details("5001")
        Host.pumpUntil { "Rhythm Ride" in Host.texts(screen.window.decorView) }
        // the device has a calendar app
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.calendar"; name = "Calendar" } })
        screen.findViewById<View>(R.id.primary_toolbar_icon).performClick()
        val event = Host.nextStarted()
        assertEquals(Intent.ACTION_INSERT, event.action)
        assertTrue(event.getStringExtra(CalendarContract.Events.TITLE)!!.let { it.startsWith("Rhythm Ride") && it.endsWith(" Jordan Lee, Priya Shah") })
        screen.findViewById<View>(R.id.secondary_toolbar_icon).performClick()
        val share = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(" in spot 3 on "))
    }

    /** Geo check-in where the studio checks the distance: [where] the phone is, after the location permission is asked (the code's prompt, then the system's) and granted. */
    private fun geoCheckIn(where: Location): FragmentActivity {
        server.data().getAsJsonArray("locations").map { it.asJsonObject }.first { it.get("id").asString == "1" }.addProperty("gate_geo_check_in_by_distance", true)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(where)
        Host.signedIn()
        val screen = details("5001")
        Host.pumpUntil { "Rhythm Ride" in Host.texts(screen.window.decorView) }
        tap(screen, R.id.button_checkin_reservation)
        awaited { fragments(screen.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.grant_access_button) } }.performClick()
        val request = awaited { shadowOf(screen).lastRequestedPermission }
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        return screen
    }

    private fun location(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    }

    @Test
    fun geoCheckInNearTheStudioChecksIn() {
        geoCheckIn(location(39.7818, -89.6502))
        Host.pumpUntil { reservation("5001").get("status").asString == "Check In" }
    }

    /** Far from the studio (beyond its 200 m), the code's out-of-reach message shows and nothing is checked in; the wheel shown while the member was looked for goes. */
    @Test
    fun geoCheckInFarFromTheStudioShowsTheMessage() {
        val screen = geoCheckIn(location(41.8781, -87.6298))
        val wheel = { fragments(screen.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.loading_wheel) }?.visibility }
        // followed a main-looper task at a time, so a wheel shown only briefly is seen
        val looper = shadowOf(Looper.getMainLooper())
        val seen = mutableListOf(wheel())
        var rounds = 0
        while (fragments(screen.supportFragmentManager).none { it is app.dialog2.GeoCheckInFragment && it.view != null } || seen.last() != View.GONE) {
            check(rounds++ < 20_000) { "timed out; wheel was $seen" }
            if (looper.isIdle) { Thread.sleep(1); looper.idleFor(Duration.ofMillis(10)) } else looper.runOneTask()
            wheel().let { if (it != seen.last()) seen += it }
        }
        assertTrue("wheel was $seen", View.VISIBLE in seen)
        assertEquals("Pending", reservation("5001").get("status").asString)
    }

    /** A member with nothing that can pay for the class is offered to buy and reserve, which opens the buy page. */
    @Test
    fun memberWithoutAPassIsOfferedToBuyOne() {
        server.data().getAsJsonArray("memberships").map { it.asJsonObject }.first { it.get("id").asString == "3001" }.addProperty("status", "Expired")
        server.data().getAsJsonArray("credits").map { it.asJsonObject }.first { it.get("id").asString == "4001" }.addProperty("credits_used", 5)
        Host.signedIn()
        val screen = detail("2006")
        tap(screen, R.id.button_class_details_fragment)
        val buy = awaited { screen.findViewById<TextView>(R.id.button_reserve_or_buy)?.takeIf { it.isShown } }
        assertEquals(screen.getString(R.string.buy_and_reserve_class), buy.text.toString())
        buy.performClick()
        assertEquals(com.caldano.gritty.ui.buy.BuyFlowActivity::class.java.name, Host.nextStarted().component!!.className)
    }

    /** A class reserved inside its check-in window checks in from its confirmation, which then shows it checked in. */
    @Test
    fun memberChecksInFromTheConfirmation() {
        Host.signedIn()
        val screen = detail("2201")
        tap(screen, R.id.button_class_details_fragment)
        tap(screen, R.id.button_reserve_or_buy)
        tap(screen, R.id.button_checkin)
        awaited { fragments(screen.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.first_time_checkin_sounds_good_button) } }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(screen, R.id.button_checkin)
        Host.pumpUntil { fragments(screen.supportFragmentManager).any { it is ReserveConfirmationCheckedInFragment && it.view != null } }
        assertEquals(listOf("Check In"), server.data().getAsJsonArray("reservations").map { it.asJsonObject }
            .filter { it.get("member").asString == "101" && it.get("class_session").asString == "2201" }.map { it.get("status").asString })
    }

    /** A reservation's purchased add-ons are listed, and an order of them is cancelled after the code's alert. */
    @Test
    fun memberCancelsAnAddOnOrder() {
        server.data().getAsJsonArray("orders").add(JsonParser.parseString("""{"id": "8001", "member": "101", "reservation": "5001", "number": "8001",
            "currency": "USD", "status": "Completed", "placed_datetime": "2026-01-01T10:00:00Z", "is_cancellation_allowed": true,
            "order_lines": [{"id": "8001-1", "product_name": "Towel Rental", "product_type": "rentals", "product_display_attributes": "",
            "quantity": 1, "status": "Completed", "subtotal": "2.00", "total": "2.00", "total_tax": "0.00"}], "payment_sources": [],
            "subtotal": "2.00", "total_discount": "0.00", "total_tax": "0.00", "taxes": [], "total": "2.00", "refund_total": "0.00"}""")
            .asJsonObject.apply { add("location", server.data().getAsJsonArray("locations")[0]) })
        Host.signedIn()
        val screen = details("5001")
        awaited { views(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == screen.getString(R.string.addons_with_count, 1) } }.performClick()
        awaited { views(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == screen.getString(R.string.cancel_order) } }.performClick()
        val alert = awaited { ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().firstOrNull() }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.pumpUntil { server.data().getAsJsonArray("orders").map { it.asJsonObject }.single { it.get("id").asString == "8001" }.get("status").asString == "Cancelled" }
    }
}
