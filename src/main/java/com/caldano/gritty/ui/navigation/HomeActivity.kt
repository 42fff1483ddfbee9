/*
 * Hosts the home tab: on first creation it pushes HomeFragment through the inherited navigator,
 * and on every start it runs a one-time forced logout gated by a Boolean flag in the config
 * preferences. Results from launched flows become messages sent through the injected MessageSink.
 * Back presses go to the injected BackHandler, whether they come from the dispatcher callback or
 * from the handleBackPress override. The flag is written before the app restart so that later
 * starts skip the logout.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.caldano.homelifestyleclub.R
import app.core.ApplyMode
import app.core.ExceptionLog
import app.core.KeyValueLog
import app.core.SharedPreferenceLog
import app.repository.TenantConfigStore
import app.checkin.action.HomeFragment
import javax.inject.Inject
import app.navigation.BackHandler
import app.tracing.Logger
import app.ui.AddOnAddedToCartMessage
import app.ui.AddonsFlowSucceededMessage
import app.ui.BuyFlowSucceeded
import app.ui.MessageSink
import app.ui.NamedBase

class HomeActivity : TabBarActivity() {
    init {
        Logger.logConstruction()
    }

    /**
     * Index of this tab in the tab bar menu; ScheduleActivity's onStart passes the same property
     * to getItem, so 0 selects the first item, while here it is only logged.
     */
    override val tabBarMenuPosition = 0
    override val count = R.id.home_tab_container
    override val tabLayoutId =
        R.layout.activity_home_tab

    @Inject
    lateinit var activityEventSender: @JvmSuppressWildcards MessageSink<NamedBase>

    @Inject
    lateinit var backHandler: BackHandler

    /**
     * Reads the force-logout flag from the config preferences; if it is absent or false it stores
     * true, restarts the app and clears the navigation stack, otherwise it only logs, so the check
     * repeats on every onStart but acts only until the flag is stored.
     */
    private fun forceLogoutIfNeeded() {
        Logger.logMessage { "FORCE-LOGOUT: checking.." }

        // COMMIT writes the change synchronously, so the flag is saved before navigator.restartApp
        // runs.
        val applyMode = ApplyMode.COMMIT

        val sp = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)
        val key = TenantConfigStore.Companion.isForceLogoutDone
        // Fixed to Boolean, so the when below takes the getBoolean branch and a missing key yields
        // false.
        val valueType = Boolean::class
        val value =
            when (valueType) {
                String::class -> sp.getString(key, null)
                Int::class -> sp.getInt(key, -1)
                Boolean::class -> sp.getBoolean(key, false)
                Float::class -> sp.getFloat(key, -1f)
                Long::class -> sp.getLong(key, -1L)
                else -> {
                    val exception = UnsupportedOperationException("ex_not_implemented")
                    Logger.logError(message = ExceptionLog(exception))
                    throw exception
                }
            } as Boolean?
        Logger.logMessage(message = KeyValueLog(key, value))

        // On the first start with this preferences file the key is absent, getBoolean returns
        // false, and this branch logs the user out once.
        if (value == null || !value) {
            Logger.logStep { "FORCE-LOGOUT: this is an existing user that has not been force logged out yet." }
            Logger.logMessage(message = SharedPreferenceLog(applyMode))

            val editor = sp.edit()
            Logger.logStep { "FORCE-LOGOUT: set IS_FORCE_LOGOUT_DONE flag to 'true'" }
            // Stored before the restart so the next onStart reads true and takes the else branch
            // instead of restarting again.
            editor.putBoolean(TenantConfigStore.Companion.isForceLogoutDone, true)
            when (applyMode) {
                ApplyMode.APPLY -> editor.apply()
                ApplyMode.COMMIT -> editor.commit()
                else -> { /* do nothing */
                }
            }
            navigator.restartApp()
            Logger.logStep { "FORCE-LOGOUT: do LOG_OUT - navigator.restartApplication()" }
            navigator.clearStack()
        } else {
            Logger.logStep { "FORCE-LOGOUT: the IS_FORCE_LOGOUT_DONE flag is already set 'true'" }
        }
    }

    /**
     * Results are matched on resultCode first; request codes are checked only under RESULT_OK,
     * where 3252 and 8902 send purchase messages with localized text and any other request code
     * does nothing.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        Logger.logMessage()
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> {
                Logger.logStep { "Activity.RESULT_OK" }
                when (requestCode) {
                    3252 -> {
                        Logger.logStep { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                        BuyFlowSucceeded(getString(R.string.purchase_successful)).let { msg -> activityEventSender.send(msg) }
                    }
                    8902 -> {
                        Logger.logStep { "HomeNavigator.ADD_ONS_FLOW_REQUEST_CODE postEvent AddonsFlowSucceeded" }
                        AddonsFlowSucceededMessage(getString(R.string.addon_purchase_success)).let { msg -> activityEventSender.send(msg) }
                    }
                }
            }
            // Matched against resultCode, not requestCode, so this message is sent whenever a
            // launched activity returns 9887, whatever it was started for.
            9887 -> {
                Logger.logStep { "ADD_ON_ADDED_TO_CART postEvent addOnAddedToCart" }
                AddOnAddedToCartMessage(getString(R.string.addon_added_to_cart_msg)).let { msg -> activityEventSender.send(msg) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logMessage()
        super.onCreate(savedInstanceState)
        // On recreation the saved state is non-null and the system restores the fragment stack, so
        // pushing again would add a second HomeFragment.
        if (savedInstanceState == null) {
            Logger.logStep { "navigator.push(HomeFragment())" }
            navigator.push(HomeFragment())
        }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onStart() {
        Logger.logMessage { "tabBarMenuPosition=$tabBarMenuPosition" }
        super.onStart()
        forceLogoutIfNeeded()
    }

    override fun handleBackPress(): Boolean {
        Logger.logMessage()
        return backHandler.handleBackPress()
    }

    /**
     * Enabled from construction, so it consumes every back press and ignores the Boolean that
     * backHandler returns; it is initialized with the instance, before onCreate registers it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backHandler.handleBackPress()
        }
    }
}
