/*
 * Hosts the purchase flow: onCreate reads the starting PurchasePage from the launch Intent and
 * hands it to the injected Navigator. Back presses go through a dispatcher callback. That callback
 * either unwinds to a screen name recorded in BaseActivity or defers to BackHandler. Results with
 * the credit card form's request code unwrap the returned card, pop to the payment methods entry
 * and pass the card to OneTimePaymentStore. Every other request code goes to StripeManager.
 */
package com.caldano.gritty.ui.buy

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.lifecycleScope
import app.checkout.OneTimePaymentStore
import app.checkout.PurchasePage
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.InjectableActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import app.navigation.BackHandler
import app.navigation.CountProvider
import stripe.StripeManager
import app.tracing.Logger

class BuyFlowActivity(private val containerId: Int = R.id.reserve_flow_container) :
    InjectableActivity(R.layout.activity_buy_flow), CountProvider {

    init {
        Logger.logCreate()
    }
    
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var stripeManager: StripeManager

    @Inject
    lateinit var oneTimePaymentEventRelay: OneTimePaymentStore

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.logDebug()
            // A recorded screen name wins: pop up to and including that entry, then clear the name
            // so the next press reaches backHandler. With no name, backHandler decides, and its
            // Boolean result is ignored here.
            BaseActivity.getCurrentScreenName()?.let {
                navigator.popTo(it, POP_BACK_STACK_INCLUSIVE)
                BaseActivity.setCurrentScreenName(null)
            } ?: run {
                backHandler.handleBackPress()
            }
        }
    }

    override fun handleBackPress(): Boolean {
        Logger.logDebug()
        return backHandler.handleBackPress()
    }

    /**
     * count returns the container view id given to the constructor.
     */
    override val count: Int
        get() = containerId

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onCreate(savedInstanceState)
        // API 33 added a typed getParcelableExtra; older versions use the untyped call plus a safe
        // cast. A missing extra, or one of another type, makes the !! throw NullPointerException,
        // and creation fails.
        val buyFlowPage: PurchasePage = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("buyFlowInitStateKey", PurchasePage::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("buyFlowInitStateKey") as? PurchasePage
        })!!
        Logger.logInfo { "navigator.startBuyFlowAt(buyFlowPage)" }
        navigator.startBuyFlowAt(buyFlowPage)
        // With this as owner, the callback is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.logDebug { "requestCode=$requestCode, resultCode=$resultCode, data=$data" }
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result of the credit card form
            34225 -> {
                Logger.logInfo { "CreditCardFormActivity.REQUEST_CODE" }
                // With no data, or no CreditCard under the key, nothing happens.
                data?.let { intent ->
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            "CreditCardFormActivity_ONE_TIME_CREDIT_CARD_KEY",
                            CreditCard::class.java
                        )
                    } else {
                        intent.getParcelableExtra<Parcelable>(
                            "CreditCardFormActivity_ONE_TIME_CREDIT_CARD_KEY"
                        ) as? CreditCard
                    })?.let {
                        // launchWhenCreated suspends until the lifecycle is at least CREATED. The
                        // pop runs before send, so the payment methods entry is gone when the card
                        // is published.
                        lifecycleScope.launchWhenCreated {
                            Logger.logInfo { "navigator.popTo(PaymentMethodsFragment.TAG, POP_BACK_STACK_INCLUSIVE)" }
                            navigator.popTo("PaymentMethodsFragment_TAG", POP_BACK_STACK_INCLUSIVE)
                            Logger.logInfo { "oneTimePaymentEventRelay.postEvent(card)" }
                            oneTimePaymentEventRelay.send(it)
                        }
                    }
                }
            }

            else -> {
                // Any other request code is offered to StripeManager; its Boolean answer is only
                // logged.
                val isPaymentIntent = stripeManager.handlePaymentIntentResult(requestCode, data)
                Logger.logInfo { "isPaymentIntent=$isPaymentIntent" }
            }
        }
    }

    companion object
}
