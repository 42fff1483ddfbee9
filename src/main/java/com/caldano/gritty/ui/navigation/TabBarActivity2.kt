/*
 * Tab bar activity base that, right after creation, checks the login state and, if the user is not
 * logged in, opens the welcome screen and finishes this activity along with those below it sharing
 * its affinity. It also turns off the transition animation for new intents and marks the current
 * tab as checked on every start.
 */
package com.caldano.gritty.ui.navigation

import android.content.Intent
import android.os.Bundle
import app.auth.LoginChecker
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import javax.inject.Inject
import app.tracing.Logger

abstract class TabBarActivity2 : TabBarActivity() {
    @Inject lateinit var authState: LoginChecker

    private fun checkAuthState() {
        Logger.logDebug()

        // if the activity is ever started without the user being logged in properly,
        // we should immediately redirect to WelcomeActivity
        if (!authState.isLoggedIn()) {
            startWelcomeActivity()
            return
        }
    }

    private fun startWelcomeActivity() {
        Logger.logDebug { "startActivity WelcomeActivity" }
        Intent(this, WelcomeActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            startActivity(it)
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onCreate(savedInstanceState)
        checkAuthState()
    }

    override fun onNewIntent(intent: Intent) {
        Logger.logDebug()
        super.onNewIntent(intent)
        // Zero for both animation ids turns off the transition when the activity is reused with a
        // new intent.
        overridePendingTransition(0, 0)
    }

    override fun onStart() {
        Logger.logDebug { "tabBarMenuPosition=${tabBarMenuPosition}" }
        // tabBarMenuPosition indexes the tab bar menu, so an out-of-range value makes getItem
        // throw.
        tabBar.menu.getItem(tabBarMenuPosition).isChecked = true
        super.onStart()
    }
}
