/*
 * These tests drive the app's sign-in, account creation, token refresh and log-out screens under
 * Robolectric. They check the outcome three ways: in the UI, in the auth state the app saved, and
 * in the requests and data of the server from Host.start. Host helpers open activities, tap views
 * and pump the main looper until a condition holds. signedIn() is the shared first step for every
 * test that needs a member already signed in.
 */
package com.caldano.gritty.ui.onboarding

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStateManager
import app.core.AppPreferences
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.homelifestyleclub.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Host
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Sign in, create an account and log out, through the app's screens against the stand-in sign-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Tests read its requests() log to see what the app sent, and can change its data() before the
     * app reads it, as the custom-client test does before signing in.
     */
    private val server = Host.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Reads back the auth state the app's screens saved, so a null state shows that sign-in stored
     * nothing or that log-out cleared it.
     */
    private val auth = AuthStateManager(AppPreferences(context), context)

    /**
     * Fails the test unless Host.signedIn ends on HomeActivity, so later steps start from the
     * signed-in home screen.
     */
    private fun signedIn() {
        val home = Host.signedIn()
        assertEquals(HomeActivity::class.java, home.javaClass)
    }

    /**
     * first() takes one value from the account flow and blocks the calling thread until it comes.
     */
    private fun account() = runBlocking { Host.api().getAccount().first() }

    @Test
    fun signInOpensHomeAndTheApiAnswersForTheMember() {
        signedIn()
        assertTrue(auth.getAuthState()!!.isAuthorized)
        assertEquals("alex@example.com", account().email)
    }

    @Test
    fun wrongPasswordShowsTheErrorDialog() {
        val welcome = Host.welcome()
        // With the password "wrong" the sign-in ends in the generic error dialog, and no auth
        // state is kept.
        Host.tap(welcome, R.id.login_button, "alex@example.com", "wrong")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(context.getString(R.string.ex_something_went_wrong), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertNull(auth.getAuthState())
    }

    @Test
    fun backingOutOfTheBrowserLeavesWelcomeAsItWas() {
        val welcome = Host.welcome()
        // Passing null instead of credentials ends the sign-in without an answer, so no dialog
        // appears and welcome keeps its login button.
        Host.tap(welcome, R.id.login_button, null)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(welcome.get().findViewById<View>(R.id.login_button).isShown)
        assertNull(auth.getAuthState())
    }

    private fun fillAccountForm(form: Activity, email: String, password: String) {
        // Fills the four fields, then turns on the waiver switch before sign-up is clicked.
        mapOf(R.id.edit_text_first_name to "Sam", R.id.edit_text_last_name to "Lee", R.id.edit_text_email to email,
            R.id.edit_text_password to password).forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        form.findViewById<View>(R.id.switch_waiver_confirm).performClick()
        form.findViewById<View>(R.id.button_sign_up).performClick()
    }

    @Test
    fun createdAccountSignsInWithItsEphemeralToken() {
        val welcome = Host.welcome()
        welcome.get().findViewById<View>(R.id.create_account_button).performClick()
        // The create-account tap starts the form; its intent is kept so the form's result can be
        // handed back to welcome later.
        val request = Host.nextStarted()
        val form = Host.open(request)
        fillAccountForm(form, "sam@example.com", "long-enough")
        // Runs the main looper until the form finishes, which is after the account is created and
        // RESULT_OK is set.
        Host.pumpUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        // Gives welcome the form's result, then stops it and restarts it with the intent from
        // Host.browse so it carries the sign-in on to HomeActivity.
        shadowOf(welcome.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(form).resultIntent)
        welcome.pause().stop()
        welcome.newIntent(Host.browse("", "")!!).restart().start().resume()
        assertEquals(HomeActivity::class.java.name, Host.nextStarted().component!!.className)
        assertEquals("sam@example.com", account().email)
        // An authorize request carrying ephemeral_token shows the new account signed in with the
        // token from its creation rather than with a password.
        assertTrue(server.requests().any { it.startsWith("GET /o/authorize/?") && "ephemeral_token=" in it })
    }

    @Test
    fun accountFormChecksItsFieldsBeforeSending() {
        val welcome = Host.welcome()
        welcome.get().findViewById<View>(R.id.create_account_button).performClick()
        val form = Host.open(Host.nextStarted())
        // "sam@" and "short" fail the e-mail and password checks while the names pass, so the form
        // must not send the account POST.
        fillAccountForm(form, "sam@", "short")
        fun error(id: Int) = form.findViewById<TextInputLayout>(id).error
        assertEquals(context.getString(R.string.invalid_email), error(R.id.input_layout_email))
        assertEquals(context.getString(R.string.invalid_password), error(R.id.input_layout_password))
        assertNull(error(R.id.input_layout_first_name))
        assertFalse(server.requests().any { it.startsWith("POST /api/customer/me/account") })
    }

    @Test
    fun expiredTokenIsRefreshedAndKept() {
        signedIn()
        val state = JSONObject(auth.getAuthState()!!.jsonSerializeString())
        // Moves expires_at one millisecond into the past so AppAuth treats the access token as
        // expired; before keeps the old token for the later comparison.
        val before = state.getJSONObject("mLastTokenResponse").apply { put("expires_at", System.currentTimeMillis() - 1) }.getString("access_token")
        auth.saveAuthState(AuthState.jsonDeserialize(state))
        // the app's calls run off the main thread, whose looper delivers AppAuth's answer
        val call = Executors.newSingleThreadExecutor().submit(Callable { account() })
        // The looper is pumped here while the worker thread waits; get() then rethrows any failure
        // from account().
        Host.pumpUntil { call.isDone }
        assertEquals("alex@example.com", call.get().email)
        // A different token afterwards shows the refreshed token was saved, not just used once.
        assertNotEquals(before, auth.getAuthState()!!.accessToken)
    }

    @Test
    fun logOutClearsTheStateAndOpensWelcome() {
        signedIn()
        val account = Host.open(android.content.Intent(context, AccountActivity::class.java))
        account.findViewById<View>(R.id.button_log_out).performClick()
        assertEquals(WelcomeActivity::class.java.name, Host.nextStarted().component!!.className)
        assertNull(auth.getAuthState())
    }

    @Test
    fun customClientLogOutEndsTheSessionAtTheServerFirst() {
        // The config changes before signedIn so the app already sees the custom-client settings
        // when it signs in and logs out.
        server.data().getAsJsonObject("config").apply {
            addProperty("is_custom_client_auth_enabled", true)
            addProperty("custom_client_openid_connect_auth_server_logout", "https://127.0.0.1:8719/o/logout/")
        }
        signedIn()
        val account = Host.open(android.content.Intent(context, AccountActivity::class.java))
        account.findViewById<View>(R.id.button_log_out).performClick()
        // Custom-client log-out goes through the browser first; what Host.browse returns from it
        // must start WelcomeActivity.
        assertEquals(WelcomeActivity::class.java.name, Host.browse("")!!.component!!.className)
        // The logout request must carry id_token_hint, so the server session is ended as well as
        // the local state.
        assertTrue(server.requests().any { it.startsWith("GET /o/logout/?") && "id_token_hint=" in it })
        assertNull(auth.getAuthState())
    }
}
