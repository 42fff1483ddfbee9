/*
 * Hosts the buy tab of the tab bar at menu position 2, and starts with a BuyFragment that has no
 * back button. Back presses go to the injected BackHandler, both through the dispatcher callback
 * and through the handleBackPress override. When the buy flow returns RESULT_OK, the navigation
 * stack is popped to its root once the activity is resumed, and a BuyFlowSucceeded event carrying
 * the purchase-success message is sent at once.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import app.checkout.BuyFragment
import app.navigation.BackHandler
import app.tracing.Logger
import app.ui.ActivityEventSender
import app.ui.BuyFlowSucceeded
import app.ui.NamedBase

import com.caldano.homelifestyleclub.R

import javax.inject.Inject

class BuyActivity : TabBarActivity2() {
    init {
        Logger.verbose()
    }

    @Inject
    lateinit var activityEventSender: @JvmSuppressWildcards ActivityEventSender

    @Inject
    lateinit var backHandler: BackHandler

    override val tabBarMenuPosition = 2
    override val tabLayoutId = R.layout.activity_buy_tab
    override val count = R.id.buy_tab_container

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug()
        super.onActivityResult(requestCode, resultCode, data)
        // Request code of the buy flow
        if (requestCode == 3252) {
            Logger.info { "HomeNavigator.BUY_FLOW_REQUEST_CODE" }
            if (resultCode == Activity.RESULT_OK) {
                Logger.info { "Activity.RESULT_OK" }
                // onActivityResult runs before the activity resumes, so the pop is deferred until
                // then. The event on the next lines is sent immediately, before this block runs.
                lifecycleScope.launchWhenResumed {
                    Logger.info { "navigator.popToRoot()" }
                    navigator.popToRoot()
                }

                Logger.info { "postEvent BuyFlowSucceeded" }
                val snackBarMessage = getString(R.string.purchase_successful)
                activityEventSender.send(BuyFlowSucceeded(snackBarMessage))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the restored fragment manager already holds the
        // BuyFragment, and pushing again would stack a second copy.
        if (savedInstanceState == null) {
            Logger.info { "navigator.push(BuyFragment(showBackButton = false))" }
            navigator.push(BuyFragment.newInstance(showBackButton = false))
        }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Property initializers run during construction, so this object already exists when onCreate
     * registers it, even though it is declared later.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backHandler.handleBackPress()
        }
    }

    override fun onStart() {
        Logger.debug { "tabBarMenuPosition=$tabBarMenuPosition" }
        super.onStart()
    }

    override fun handleBackPress(): Boolean {
        Logger.debug()
        return backHandler.handleBackPress()
    }
}
