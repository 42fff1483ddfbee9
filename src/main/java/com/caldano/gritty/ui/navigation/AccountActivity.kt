package com.caldano.gritty.ui.navigation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.account.AccountFragment
import app.account.AccountPaymentOptionsFragment
import app.navigation.BackHandler
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

class AccountActivity : TabBarActivity2() {
    init {
        Logger.verbose()
    }

    @Inject
    lateinit var backHandler: BackHandler

    /**
     * Four when the tab bar is shown with at most one tab, otherwise three; lazy because
     * the fifth tab settings are read on first access.
     */
    override val tabBarMenuPosition: Int by lazy {
        return@lazy if (fifthTabPersistence.isActive() && fifthTabPersistence.getTabCount() <= 1) 4 else 3
    }

    override val tabLayoutId = R.layout.activity_account_tab
    override val count = R.id.account_tab_container

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the restored back stack already holds the
        // fragment.
        if (savedInstanceState == null) {
            Logger.info { "navigator.push(AccountFragment())"}
            navigator.push(AccountFragment())
        }
        // Only on a fresh start; a restored activity started with this extra already holds payment
        // options in its back stack.
        if (savedInstanceState == null && intent.getStringExtra(AccountActivity::class.java.simpleName) == "AccountActivity_PAYMENT_OPTIONS") {
            Logger.info {
                "PAYMENT_OPTIONS navigator.push(AccountPaymentOptionsFragment())"
            }
            navigator.push(AccountPaymentOptionsFragment())
        }
        // The callback is tied to this activity's lifecycle and routes system back presses to
        // backHandler.
        this.onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Enabled from construction, so it takes every back press while the activity is at least
     * started.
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

    companion object
}
