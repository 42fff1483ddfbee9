/*
 * Hosts the credit card form screen: it reads four required extras from the launching intent,
 * builds a CreditCardFormFragment from them and pushes it through the injected navigator, but only
 * on a fresh start. Back presses and up navigation both go to the injected backHandler. Activity
 * results go to stripeManager after the superclass has seen them. Callers must supply every extra
 * under the companion keys, because a missing bundle, title or parcelable throws through the !!
 * operators in onCreate.
 */
package com.caldano.gritty.ui.stripe

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.checkout.CreditCardFormFragment
import com.caldano.gritty.ui.navigation.InjectableActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import app.navigation.BackHandler
import app.navigation.CountProvider
import stripe.StripeManager
import app.tracing.Logger

class CreditCardFormActivity :
    InjectableActivity(R.layout.activity_credit_card_form),
    CountProvider {

    init {
        Logger.logCreate()
    }

    /**
     * Reports the form container's view id to CountProvider under the name count.
     */
    override val count: Int = R.id.credit_card_form_container

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var stripeManager: StripeManager

    @Inject
    lateinit var backHandler: BackHandler

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.logDebug { "requestCode=$requestCode, resultCode=$resultCode, data=$data" }
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result whatever its resultCode; only requestCode and data reach
        // stripeManager.
        stripeManager.handleSetupIntentResult(requestCode, data)
    }

    override fun onBackPressed() {
        Logger.logDebug()
        // super.onBackPressed is not called, so the activity does not finish on its own here; the
        // outcome is left to backHandler.
        backHandler.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onCreate(savedInstanceState)

        // getBoolean gives false if this key is absent, but the !! throws if the intent has no
        // extras at all.
        val showBackButtonKey = intent.extras!!.getBoolean(SHOW_BACK_BUTTON_KEY)
        // The title is mandatory; a missing or null string throws here.
        val titleKey = intent.extras!!.getString(TITLE_KEY)!!
        val buttonStateExtras = intent.extras!!
        // API 33+ offers a type-safe lookup; older versions fall back to a safe cast.
        val buttonStateKey = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                buttonStateExtras.getParcelable(
                    BUTTON_STATE_KEY,
                    CreditCardFormFragment.Companion.ButtonState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                buttonStateExtras.getParcelable<Parcelable>(BUTTON_STATE_KEY)
                    // as? turns a value of the wrong type into null, which the trailing !! then
                    // rejects just like a missing value.
                    as? CreditCardFormFragment.Companion.ButtonState
            }
            )!!
        val saveCardOptionExtras = intent.extras!!
        val saveCardOptionKey = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveCardOptionExtras.getParcelable(
                    SAVE_CARD_OPTION_KEY,
                    CreditCardFormFragment.Companion.SaveCardOption::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                saveCardOptionExtras.getParcelable<Parcelable>(SAVE_CARD_OPTION_KEY)
                    as? CreditCardFormFragment.Companion.SaveCardOption
            }
            )!!

        // Pushing only when there is no saved state keeps a recreation, for example after
        // rotation, from pushing a second form.
        if (savedInstanceState == null) {
            Logger.logInfo { "navigator.push(CreditCardFormFragment)" }
            navigator.push(
                CreditCardFormFragment.newInstance(
                    showBackButtonKey,
                    titleKey,
                    buttonStateKey,
                    saveCardOptionKey
                )
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        Logger.logDebug()
        // backHandler's result is returned as whether up navigation was handled.
        return backHandler.handleBackPress()
    }

    /**
     * These keys are the contract with whoever starts this activity; all four must be put into the
     * intent.
     */
    companion object {
        const val SHOW_BACK_BUTTON_KEY = "SHOW_BACK_BUTTON_KEY"
        const val TITLE_KEY = "TITLE_KEY"
        const val BUTTON_STATE_KEY = "BUTTON_STATE_KEY"
        const val SAVE_CARD_OPTION_KEY = "SAVE_CARD_OPTION_KEY"
    }
}
