package app.checkout

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.homelifestyleclub.R
import com.google.android.gms.wallet.PaymentsClient
import com.pelrivan.PelriVanClient
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.view.CardInputWidget
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.Host
import start.Host.awaited
import start.Host.member
import start.Host.shown
import start.Host.tap
import start.Host.views

/** Buying, signed in against the stand-in: the buy page, a product into the cart, checkout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class BuyTest {
    private val server = Host.start().also { PaidStripe.paid = false }

    /** The Buy tab, signed in, once its page lists [product]. */
    private fun buyPage(product: String): Activity {
        val buy = Host.signedInAt(BuyActivity::class.java)
        Host.pumpUntil { buy.findViewById<RecyclerView>(R.id.recycler_view_product_sections)?.let { Host.texts(it) }.orEmpty().contains(product) }
        return buy
    }

    /** From the buy page, [product] into the cart and on to checkout, in the buy flow it opens. */
    private fun checkout(product: String): FragmentActivity {
        val buy = buyPage(product)
        awaited { views(buy.window.decorView).firstOrNull { it.isShown && it.hasOnClickListeners() && product in Host.texts(it) } }.performClick()
        val flow = Host.open(Host.nextStarted()) as FragmentActivity
        tap(flow, R.id.fragment_button)
        return flow
    }

    @Test
    fun buyPageListsTheSectionsOfTheMembersLocation() {
        val texts = Host.texts(buyPage("10-Class Pack").findViewById(R.id.recycler_view_product_sections))
        assertEquals(listOf("Class Packs", "Memberships", "Gift Cards"), texts.filter { it in listOf("Class Packs", "Memberships", "Gift Cards", "Rentals") })
    }

    /** A location picked over the buy page loads that location's page. */
    @Test
    fun buyPageFollowsTheLocationPicked() {
        val buy = buyPage("10-Class Pack") as FragmentActivity
        tap(buy, R.id.text_selected_location_name)
        Host.choose(buy, "BuyLocationSelect", "Colorado", "Cherry Creek Studio")
        Host.pumpUntil { "GET /api/customer/locations/2/buy-page" in server.requests().map { it.substringBefore('?') } && buy.findViewById<TextView>(R.id.text_selected_location_name).text.toString() == "Cherry Creek Studio" }
    }

    /** A class pack goes into the cart and, paid from the account balance, gives the member its credits. */
    @Test
    fun memberBuysAClassPackWithTheAccountBalance() {
        member().getAsJsonArray("account_balance")[0].asJsonObject.addProperty("amount", 200.0)
        val flow = checkout("10-Class Pack")
        val balance = awaited { flow.findViewById<CompoundButton>(R.id.switch_account_balance_discount)?.takeIf { it.isShown } }
        if (!balance.isChecked) balance.performClick()
        tap(flow, R.id.button_primary_action)
        Host.pumpUntil { server.data().getAsJsonArray("credits").any { it.asJsonObject["member"].asString == "101" && it.asJsonObject["name"].asString == "10-Class Pack" } }
        assertEquals(20.0, member().getAsJsonArray("account_balance")[0].asJsonObject["amount"].asDouble, 0.001)
    }

    /** A gift card asks for its recipient: without an e-mail it is refused with the code's message; with one it goes into the cart, shown for them. */
    @Test
    fun giftCardAsksForItsRecipient() {
        val buy = buyPage("Gift Card")
        awaited { views(buy.window.decorView).firstOrNull { it.isShown && it.hasOnClickListeners() && "Gift Card" in Host.texts(it) } }.performClick()
        val flow = Host.open(Host.nextStarted()) as FragmentActivity
        awaited { shown(flow, R.id.edit_text_recipient_name) as EditText? }.setText("Sam Lee")
        tap(flow, R.id.fragment_button)
        Host.pumpUntil { flow.getString(R.string.recipient_email_may_not_be_blank) in Host.texts(flow.window.decorView) }
        (shown(flow, R.id.edit_text_recipient_email) as EditText).setText("sam@example.com")
        tap(flow, R.id.fragment_button)
        Host.pumpUntil { flow.getString(R.string.recipient_email_colon, "sam@example.com") in Host.texts(flow.window.decorView) }
        assertEquals("Sam Lee", server.data().getAsJsonArray("carts")[0].asJsonObject.getAsJsonArray("lines")[0].asJsonObject
            .getAsJsonObject("gift_card_options")["recipient_name"].asString)
    }

    /** A line's quantity changed at checkout is adjusted in the cart and shown; removed, the last line closes checkout. */
    @Test
    fun checkoutAdjustsALinesQuantityAndRemovesIt() {
        val flow = checkout("10-Class Pack")
        val line = { server.data().getAsJsonArray("carts").flatMap { it.asJsonObject.getAsJsonArray("lines") }.map { it.asJsonObject } }
        tap(flow, R.id.button_quantity)
        Host.row(awaited { Host.fragments(flow.supportFragmentManager).firstNotNullOfOrNull { it.view?.let { view -> Host.found(view, "2") } } }).performClick()
        Host.pumpUntil { line().single()["quantity"].asInt == 2 && "Qty: 2" in Host.texts(flow.window.decorView) }
        tap(flow, R.id.button_remove_line_item)
        awaited { ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().firstOrNull() }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.pumpUntil { line().isEmpty() && flow.isFinishing }
    }

    /** From checkout, an unknown discount code is refused with the server's message, a known one lowers the total and is cleared again, and a gift card adds to the account balance. */
    @Test
    fun checkoutTakesADiscountCodeAndAGiftCard() {
        val flow = checkout("10-Class Pack")
        tap(flow, R.id.button_gift_card_discount)
        val code = awaited { flow.findViewById<EditText>(R.id.edit_text_discount_code)?.takeIf { it.isShown } }
        code.setText("NOPE")
        flow.findViewById<View>(R.id.button_discount_code_apply).performClick()
        Host.pumpUntil { "This discount code is not valid." in Host.texts(flow.window.decorView) }
        code.setText("welcome10")
        flow.findViewById<View>(R.id.button_discount_code_apply).performClick()
        Host.pumpUntil { server.data().getAsJsonArray("carts").any { it.asJsonObject.getAsJsonArray("discount_codes").size() == 1 } }
        // the total the checkout shows is the cart's less 10%
        Host.pumpUntil { flow.findViewById<TextView>(R.id.text_total_sale)?.text.toString() == "$162.00" }
        // and cleared again
        tap(flow, R.id.button_gift_card_discount)
        awaited { shown(flow, R.id.button_discount_code_remove) }.performClick()
        Host.pumpUntil { server.data().getAsJsonArray("carts").all { it.asJsonObject.getAsJsonArray("discount_codes").isEmpty } }

        tap(flow, R.id.button_gift_card_discount)
        awaited { flow.findViewById<EditText>(R.id.edit_text_gift_card)?.takeIf { it.isShown } }.setText("GIFT-7Q2M-55")
        flow.findViewById<View>(R.id.button_gift_card_apply).performClick()
        Host.pumpUntil { member().getAsJsonArray("account_balance")[0].asJsonObject["amount"].asDouble == 75.0 }
    }

    /** A membership whose agreement is pending asks for it at checkout; drawn and signed, the agreement lets the order through. */
    @Test
    fun checkoutAsksForThePendingAgreementFirst() {
        member().getAsJsonArray("account_balance")[0].asJsonObject.addProperty("amount", 200.0)
        val flow = checkout("Annual Membership")
        tap(flow, R.id.button_sign_action)
        Host.pumpUntil { "Purchase agreement (1 of 1)" in Host.texts(flow.window.decorView) }
        // the agreement's own page, which the tenant serves, is shown before it is signed
        assertEquals("https://127.0.0.1:8719/media/membership-agreement.html", awaited { shadowOf(shown(flow, R.id.agreement_web_view) as WebView).lastLoadedUrl })
        tap(flow, R.id.button_sign_agreement)
        val pad = awaited { shown(flow, R.id.the_agreement_signature) }
        val start = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_MOVE to 140f, MotionEvent.ACTION_UP to 140f)
            .forEachIndexed { i, (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, x, x / 2, 0)) }
        awaited { shown(flow, R.id.button_agreement_sign_and_finish) }.performClick()
        Host.pumpUntil { server.data().getAsJsonArray("purchase_agreements")[0].asJsonObject.getAsJsonArray("signed_by").any { it.asString == "101" } }
        // from the buy page's cart, checkout now places the order
        val buy = Host.open(Intent(ApplicationProvider.getApplicationContext(), BuyActivity::class.java))
        awaited { buy.findViewById<ImageView>(R.id.primary_toolbar_icon)?.takeIf { it.drawable is LayerDrawable } }.performClick()
        val checkout = Host.open(Host.nextStarted())
        val balance = awaited { checkout.findViewById<CompoundButton>(R.id.switch_account_balance_discount)?.takeIf { it.isShown } }
        if (!balance.isChecked) balance.performClick()
        tap(checkout, R.id.button_primary_action)
        Host.pumpUntil { server.data().getAsJsonArray("memberships").count { it.asJsonObject["member"].asString == "101" && it.asJsonObject["status"].asString == "Active" } == 2 }
    }

    /** With no saved card and no balance, checkout asks for a card: the card form at the cart's Stripe location, filled in with [number] and sent. */
    private fun sentCardForm(number: String = "4242424242424242", save: Boolean = true): Activity {
        member().getAsJsonArray("credit_cards").remove(0)
        member().getAsJsonArray("account_balance")[0].asJsonObject.addProperty("amount", 0.0)
        flow = checkout("10-Class Pack")
        tap(flow, R.id.button_primary_action)
        val form = Host.open(Host.nextStarted())
        awaited { form.findViewById<CardInputWidget>(R.id.stripe_card_input_widget) }.apply { setCardNumber(number); setExpiryDate(12, 2030); setCvcCode("123") }
        form.findViewById<EditText>(R.id.edit_text_full_name).setText("Alex Rivera")
        form.findViewById<EditText>(R.id.edit_text_postal_code).setText("62704")
        form.findViewById<CompoundButton>(R.id.save_card_switch).isChecked = save
        tap(form, R.id.button_submit_card)
        return form
    }

    /** The buy flow whose checkout the last card form was sent from. */
    private lateinit var flow: FragmentActivity

    /** The card form, sent; Stripe's answer comes back through its relay activity, which the device runs and which answers at once. */
    private fun cardForm(save: Boolean = true): Activity {
        val form = sentCardForm(save = save)
        val relay = Host.nextStarted()
        shadowOf(form).receiveResult(relay, Activity.RESULT_OK, Intent().putExtras(relay.extras ?: Bundle()))
        return form
    }

    /** The card form's field check: a card number the widget does not take as whole goes to no gateway; the form asks to check the details. */
    @Test
    fun cardFormRefusesAnIncompleteCardNumber() {
        val form = sentCardForm(number = "4242 4242")
        Host.pumpUntil { "Please check the card details." in Host.texts(form.window.decorView) }
        assertEquals(0, member().getAsJsonArray("credit_cards").size())
    }

    /** The gateway's confirmation answers unpaid here, so the card form shows the error and saves no card. */
    @Test
    fun newCardIsNotSavedWhenTheGatewayRefusesIt() {
        val form = cardForm()
        awaited { form.findViewById<TextView>(R.id.snackbar_text)?.text?.takeIf { it.isNotBlank() } }
        assertEquals(0, member().getAsJsonArray("credit_cards").size())
    }

    /** With a test's own call making Stripe's client confirm the card: the card is saved with the member and the form closes. */
    @Test
    fun newCardIsSavedWhenTheGatewayConfirmsIt() {
        PaidStripe.paid = true
        val form = cardForm()
        val card = awaited { member().getAsJsonArray("credit_cards").firstOrNull()?.asJsonObject }
        assertEquals("4242", card["last_four"].asString)
        Host.pumpUntil { form.isFinishing }
    }

    /**
     * A card the gateway confirms but the member does not save goes back to checkout, which pays with it through a
     * payment intent the gateway confirms too: the order is placed, the pack granted and the buy flow closes; the account keeps no card.
     */
    @Test
    fun cardNotSavedPaysAtCheckoutAndPlacesTheOrder() {
        PaidStripe.paid = true
        val form = cardForm(save = false)
        Host.pumpUntil { form.isFinishing }
        shadowOf(flow).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        Host.pumpUntil { Host.texts(flow.window.decorView).any { "4242" in it } }
        tap(flow, R.id.button_primary_action)
        val relay = Host.nextStarted()
        shadowOf(flow).receiveResult(relay, Activity.RESULT_OK, Intent().putExtras(relay.extras ?: Bundle()))
        Host.pumpUntil { flow.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        assertEquals("Card ending in 4242", server.data().getAsJsonArray("orders").last().asJsonObject.getAsJsonArray("payment_sources")[0].asJsonObject["name"].asString)
        assertEquals(1, server.data().getAsJsonArray("credits").count { it.asJsonObject["member"].asString == "101" && it.asJsonObject["name"].asString == "10-Class Pack" })
        assertEquals(0, member().getAsJsonArray("credit_cards").size())
    }

    /**
     * Google Pay, with its flag on and the wallet made ready by the test's own call: checkout gets a payment
     * intent from the tenant and shows the Google Pay button, whose sheet answers with a completed payment; the gateway
     * tells the tenant of it only when [confirmed]. The buy flow, which then asks the tenant for the payment's status.
     */
    private fun googlePay(confirmed: Boolean): FragmentActivity {
        PelriVanClient.setRemoteValue("enableGooglePay", true)
        PaymentsClient.setReadyToPay(true)
        try {
            member().getAsJsonArray("credit_cards").remove(0)
            member().getAsJsonArray("account_balance")[0].asJsonObject.addProperty("amount", 0.0)
            val flow = checkout("Unlimited Monthly") // a membership, which a card (or Google Pay) pays
            Host.tap(flow.window.decorView, "Google Pay")
            val sheet = Host.nextStarted()
            if (confirmed) server.paymentConfirmed(server.data().getAsJsonArray("payment_intents").last().asJsonObject["id"].asString, "4242424242424242")
            shadowOf(flow).receiveResult(sheet, Activity.RESULT_OK, Intent().putExtra("extra_result", GooglePayLauncher.Result.Completed))
            return flow
        } finally {
            PelriVanClient.setRemoteValue("enableGooglePay", null)
            PaymentsClient.setReadyToPay(false)
        }
    }

    /** Google Pay unconfirmed: the tenant's payment stays open, which the app shows as its error. */
    @Test
    fun googlePayRunsToTheTenantsPaymentEndpoints() {
        val flow = googlePay(confirmed = false)
        Host.pumpUntil { "Something went wrong." in Host.texts(flow.window.decorView) }
        val payments = server.requests().filter { it.startsWith("POST /api/stripe/payment_") }
        assertEquals(listOf("POST /api/stripe/payment_intent", "POST /api/stripe/payment_status"), payments.distinct())
    }

    /**
     * Google Pay confirmed: the payment status is submitted, and the Google Pay button's events reach checkout:
     * its loading wheel follows SHOW and HIDE (the main looper is run a task at a time, so that no state is missed), and
     * PAYMENT_SUCCESSFUL closes the buy flow with the membership bought.
     */
    @Test
    fun googlePayPaymentTheGatewayConfirmedCompletesCheckout() {
        val flow = googlePay(confirmed = true)
        val wheel = Host.fragments(flow.supportFragmentManager).first { it is CheckoutFragment }.requireView().findViewById<View>(R.id.loading_wheel)
        val looper = shadowOf(Looper.getMainLooper())
        val seen = mutableListOf(wheel.visibility)
        var rounds = 0
        while (!flow.isFinishing) {
            check(rounds++ < 20_000) { "timed out; wheel was ${seen}" }
            if (looper.isIdle) looper.idleFor(Duration.ofMillis(10)) else looper.runOneTask()
            if (wheel.visibility != seen.last()) seen += wheel.visibility
        }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), seen)
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        assertEquals(2, server.data().getAsJsonArray("memberships").count { it.asJsonObject["member"].asString == "101" && it.asJsonObject["status"].asString == "Active" })
    }
}
