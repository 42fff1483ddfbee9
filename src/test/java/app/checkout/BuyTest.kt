package app.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.homelifestyleclub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Host
import start.Host.awaited
import start.Host.tap
import start.Host.views

/** Buying (jobs 17 to 21), signed in against the stand-in: the buy page, a product into the cart, checkout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class BuyTest {
    private val server = Host.start()

    private fun member() = server.data().getAsJsonArray("members")[0].asJsonObject

    /** The Buy tab, signed in, once its page lists [product]. */
    private fun buyPage(product: String): Activity {
        Host.signedIn()
        val buy = Host.open(Intent(ApplicationProvider.getApplicationContext(), BuyActivity::class.java))
        Host.pumpUntil { buy.findViewById<RecyclerView>(R.id.recycler_view_product_sections)?.let { Host.texts(it) }.orEmpty().contains(product) }
        return buy
    }

    @Test
    fun buyPageListsTheSectionsOfTheMembersLocation() {
        val texts = Host.texts(buyPage("10-Class Pack").findViewById(R.id.recycler_view_product_sections))
        assertEquals(listOf("Class Packs", "Memberships", "Gift Cards"), texts.filter { it in listOf("Class Packs", "Memberships", "Gift Cards", "Rentals") })
    }

    /** Jobs 18 and 19: a class pack goes into the cart and, paid from the account balance, gives the member its credits. */
    @Test
    fun memberBuysAClassPackWithTheAccountBalance() {
        member().getAsJsonArray("account_balance")[0].asJsonObject.addProperty("amount", 200.0)
        val buy = buyPage("10-Class Pack")
        awaited { views(buy.window.decorView).firstOrNull { it.isShown && it.hasOnClickListeners() && "10-Class Pack" in Host.texts(it) } }.performClick()
        val flow = Host.open(Host.nextStarted())
        tap(flow, R.id.fragment_button)
        val balance = awaited { flow.findViewById<CompoundButton>(R.id.switch_account_balance_discount)?.takeIf { it.isShown } }
        if (!balance.isChecked) balance.performClick()
        tap(flow, R.id.button_primary_action)
        Host.pumpUntil { server.data().getAsJsonArray("credits").any { it.asJsonObject["member"].asString == "101" && it.asJsonObject["name"].asString == "10-Class Pack" } }
        assertEquals(20.0, member().getAsJsonArray("account_balance")[0].asJsonObject["amount"].asDouble, 0.001)
    }

    /** Job 19: from checkout, an unknown discount code is refused with the server's message, a known one lowers the total, and a gift card adds to the account balance. */
    @Test
    fun checkoutTakesADiscountCodeAndAGiftCard() {
        val buy = buyPage("10-Class Pack")
        awaited { views(buy.window.decorView).firstOrNull { it.isShown && it.hasOnClickListeners() && "10-Class Pack" in Host.texts(it) } }.performClick()
        val flow = Host.open(Host.nextStarted())
        tap(flow, R.id.fragment_button)
        tap(flow, R.id.button_gift_card_discount)
        val code = awaited { flow.findViewById<EditText>(R.id.edit_text_discount_code)?.takeIf { it.isShown } }
        code.setText("NOPE")
        flow.findViewById<View>(R.id.button_discount_code_apply).performClick()
        Host.pumpUntil { "This discount code is not valid." in Host.texts(flow.window.decorView) }
        code.setText("welcome10")
        flow.findViewById<View>(R.id.button_discount_code_apply).performClick()
        Host.pumpUntil { server.data().getAsJsonArray("carts").any { it.asJsonObject.getAsJsonArray("discount_codes").size() == 1 } }

        tap(flow, R.id.button_gift_card_discount)
        awaited { flow.findViewById<EditText>(R.id.edit_text_gift_card)?.takeIf { it.isShown } }.setText("GIFT-7Q2M-55")
        flow.findViewById<View>(R.id.button_gift_card_apply).performClick()
        Host.pumpUntil { member().getAsJsonArray("account_balance")[0].asJsonObject["amount"].asDouble == 75.0 }
    }
}
