package app.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.homelifestyleclub.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Host
import start.Host.awaited
import start.Host.member
import start.Host.tap

/** The Account tab (jobs 22 to 27), signed in against the stand-in: each row's screen and what it sends. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AccountTest {
    private val server = Host.start()

    /** The Account tab, signed in, with the screen its row [row] opens. */
    private fun open(row: Int): Activity {
        val account = Host.signedInAt(AccountActivity::class.java)
        tap(account, row)
        return account
    }

    /** Job 23: the member's details are saved; an e-mail address another member has is refused on its field. */
    @Test
    fun personalInformationIsSavedAndARefusedFieldShowsItsError() {
        val screen = open(R.id.text_personal_information)
        val first = awaited { screen.findViewById<EditText>(R.id.edit_text_first_name)?.takeIf { it.text.toString() == "Alex" } }
        first.setText("Alexandra")
        tap(screen, R.id.button_submit_personal_information)
        Host.pumpUntil { member()["first_name"].asString == "Alexandra" }

        val again = Host.open(Intent(ApplicationProvider.getApplicationContext(), AccountActivity::class.java)).also { tap(it, R.id.text_personal_information) }
        awaited { again.findViewById<EditText>(R.id.edit_text_email)?.takeIf { it.text.toString() == "alex@example.com" } }.setText("dana.okafor@example.com")
        tap(again, R.id.button_submit_personal_information)
        awaited { again.findViewById<TextInputLayout>(R.id.input_layout_email)?.error }
        assertEquals("alex@example.com", member()["email"].asString)
    }

    /** Job 24: a saved card opens in the card form, where its name is changed, and then it is deleted. */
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
}
