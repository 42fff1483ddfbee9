/*
 * Runs the reserve flow. onCreate takes a class id from the launching intent and pushes the class
 * detail screen. A back press first pops to any screen name stored on BaseActivity, and otherwise
 * goes to the injected back handler. OK results are split by request code. For 3252, a single-step
 * booking shows a confirmation above the root, finishes this activity with a no-open-spots extra,
 * or reports other errors. For 8902, a successful add-on purchase is reported. Outcomes reach
 * other screens as events sent through the injected sink.
 */
package com.caldano.gritty.ui.reserve

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import app.navigation.BackHandler
import app.navigation.CountProvider
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.AddonsFlowSucceeded
import app.ui.BuyFlowSucceeded
import app.ui.NamedBase
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.InjectableActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

/**
 * count reports containerId, which defaults to the reserve flow container.
 */
class ReserveFlowActivity(private val containerId : Int = R.id.reserve_flow_container) : InjectableActivity(R.layout.activity_reserve_flow), CountProvider {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var backHandler: BackHandler
    @Inject lateinit var activityEventSender: @JvmSuppressWildcards MessageSink<NamedBase>

    init {
        Logger.instance.logInit()
    }

    // region CountProvider
    override val count: Int
        get() = containerId
    // endregion


    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A screen name the agreement flow left is popped once, with all above it, as in the buy flow.
            BaseActivity.getCurrentScreenName()?.let {
                navigator.popTo(it, POP_BACK_STACK_INCLUSIVE)
                // Clearing the name makes the next back press fall through to the back handler
                // unless a screen name is stored again.
                BaseActivity.setCurrentScreenName(null)
            } ?: run {
                backHandler.handleBackPress()
            }
        }
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.instance.logEntry()

        super.onCreate(savedInstanceState)

        // The intent must carry the class id under this activity's simple class name. Otherwise
        // creation fails with an exception.
        val classId = intent.getStringExtra(ReserveFlowActivity::class.java.simpleName)
        if (classId != null) {
            Logger.instance.logEvent { "navigator.push(ClassDetailFragment(classId))" }

            // The class detail screen is the first entry on the navigator stack for this flow; a
            // restored activity already holds it.
            if (savedInstanceState == null) navigator.push(ClassDetailFragment.newInstance(classId))
        } else {
            val exception = IllegalStateException("ex_cannot_start")
            Logger.instance.logThrow { "ex=$exception" }
            throw exception
        }
        // The callback is bound to this activity's lifecycle and registered only after the initial
        // push.
        onBackPressedDispatcher.addCallback(this, backCallback)

    }
    // endregion

    // region onActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.instance.logEntry()

        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            Logger.instance.logEvent { "Activity.RESULT_OK" }

            when(requestCode) {
                // buy flow request
                3252 -> {
                    Logger.instance.logEvent { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                    if (data != null) {
                        when {
                            data.getBooleanExtra("SINGLE_STEP_BUYING_BOOKING", false) -> {
                                var reservation : Reservation? = null

                                // On older versions the safe cast reads a Parcelable of another
                                // type as null, so it is handled as a failed booking.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    reservation = data.getParcelableExtra<Reservation>("SINGLE_STEP_BUYING_BOOKING_ID", Reservation::class.java)
                                }
                                else {
                                    reservation = (data.getParcelableExtra<Parcelable>("SINGLE_STEP_BUYING_BOOKING_ID")) as? Reservation
                                }
                                if (reservation != null) {
                                     // Returning to the root before pushing keeps the confirmation
                                     // as the only screen above the root.
                                     navigator.popToRoot()
                                    navigator.push(ReserveConfirmationFragment.newInstance(reservation))

                                } else {
                                    val errorText = data.getStringExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_SPOT_FILLED_ERROR") ?: ""
                                    // The no-open-spots message ends this flow. The text goes back
                                    // to the caller under a separate extra with RESULT_OK, and no
                                    // snackbar or event is produced here.
                                    if (errorText == "There are no open spots available.") {
                                        val resultIntent = Intent()
                                        resultIntent.putExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_NO_OPEN_SPOTS_ERROR", errorText)
                                        navigator.finishCurrent(RESULT_OK, resultIntent)

                                    } else {
                                        // Other errors, including the empty text left by a missing
                                        // extra, are sent as BuyFlowSucceeded carrying the error
                                        // text and shown in a snackbar.
                                        activityEventSender.send(BuyFlowSucceeded(errorText))
                                        Snackbar.make(findViewById<FrameLayout>(R.id.reserve_flow_container), errorText, Snackbar.LENGTH_LONG).show()
                                    }
                                }
                            }
                            else -> {
                                // A buy flow result without the single-step flag is reported as a
                                // success with the standard message. A null data intent reports
                                // nothing.
                                val message = getString(R.string.purchase_successful)
                                activityEventSender.send(BuyFlowSucceeded(message))
                            }
                        }
                    }
                }
                // add-ons flow request
                8902 -> {
                    Logger.instance.logEvent { "HomeNavigator.ADD_ONS_FLOW_REQUEST_CODE postEvent AddonsFlowSucceeded" }
                    // The add-ons result is reported whether or not data is present.
                    val message = getString(R.string.addon_purchase_success)
                    activityEventSender.send(AddonsFlowSucceeded(message))
                }
            }
        }
    }
    // endregion

    override fun handleBackPress() : Boolean {
        Logger.instance.logEntry()
        // This path calls the back handler directly and skips the stored screen-name check that
        // the dispatcher callback makes.
        return backHandler.handleBackPress()
    }

}
