/*
 * Hosts the reservation details screen. onCreate reads a class id from the launching intent,
 * optionally records a widget open, and pushes the details fragment onto the injected navigator.
 * Back presses go to the injected back handler. An OK result with request code 3252 and the
 * single-step booking flag is handled in one of two ways: a confirmation screen replaces
 * everything above the root, or the error is shown in a snackbar and sent through the event sink.
 */
package com.caldano.gritty.ui.reserve

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.navigation.BackHandler
import app.navigation.CountProvider
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.BuyFlowSucceeded
import app.ui.NamedBase
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.InjectableActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

/**
 * containerId defaults to the details container and is the value count reports to CountProvider
 * callers.
 */
class ReservationDetailsActivity(private val containerId : Int = R.id.reservation_details_container) : InjectableActivity(R.layout.activity_reservation_details), CountProvider {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var backHandler: BackHandler
    @Inject lateinit var activityEventSender: @JvmSuppressWildcards MessageSink<NamedBase>
    @Inject lateinit var marianaSettings : SettingsHolder

    init {
        Logger.instance.logInit()
    }

    // region CountProvider
    override val count: Int
        get() = containerId
    // endregion



    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backHandler.handleBackPress()
        }
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.instance.logEntry()

        super.onCreate(savedInstanceState)

        // The extra key is this activity's own simple class name, so launchers must use that key.
        // A missing extra makes onCreate throw rather than show an empty screen.
        val classId = intent.getStringExtra(ReservationDetailsActivity::class.java.simpleName)
        if (classId != null) {
            // isFromWidget
            if (intent.getBooleanExtra("WidgetOrigin", false)) {
                Logger.instance.logEvent { "CLICK: Widget -> ReservationDetailsActivity" }
                // Widget tracking is not guarded by savedInstanceState, so it runs again whenever
                // the activity is recreated with the flag still in its intent.
                mixpanelApiWrapper.trackWidgetOpen("reservation_details",marianaSettings, preferenceHelper)
            }
            Logger.instance.logEvent { "navigator.push(ReservationDetailsFragment(classId))" }
            // Pushing only on a fresh start keeps a recreated activity from pushing a second
            // details fragment.
            if (savedInstanceState == null) navigator.push(ReservationDetailsFragment.newInstance(classId))
        } else {
            val exception = IllegalStateException("ex_cannot_start")
            Logger.instance.logThrow { "ex=$exception" }
            throw exception
        }
        onBackPressedDispatcher.addCallback(this, backCallback)

    }
    // endregion

    // region onActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.instance.logEntry()

        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            Logger.instance.logEvent { "Activity.RESULT_OK" }

            // buy flow request
            if (requestCode == 3252) {
                Logger.instance.logEvent { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                if (data != null) {
                    // This when has no else branch, so OK results without the single-step flag do
                    // nothing here.
                    when {
                        data.getBooleanExtra("SINGLE_STEP_BUYING_BOOKING", false) -> {
                            var reservation : Reservation? = null
                            // From Android 13 the typed overload is used. Older versions read an
                            // untyped Parcelable, and the safe cast turns any other type into
                            // null, which then takes the error branch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                reservation = data.getParcelableExtra<Reservation>("SINGLE_STEP_BUYING_BOOKING_ID", Reservation::class.java)
                            }
                            else {
                                reservation = (data.getParcelableExtra<Parcelable>("SINGLE_STEP_BUYING_BOOKING_ID")) as? Reservation
                            }
                            if (reservation != null) {
                                // Popping to the root first leaves the confirmation directly above
                                // the root.
                                navigator.popToRoot()
                                navigator.push(ReserveConfirmationFragment.newInstance(reservation))
                            } else {
                                // Without the error extra the text is empty, yet the snackbar and
                                // BuyFlowSucceeded event are still issued.
                                val errorText = data.getStringExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_SPOT_FILLED_ERROR") ?: ""
                                showSnackbar(errorText)
                                activityEventSender.send(BuyFlowSucceeded(errorText))
                                // Only this exact message also clears the stack down to the root.
                                // Any other text leaves the current screen in place.
                                if (errorText == "There are no open spots available.") {
                                    navigator.popToRoot()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // endregion

    override fun handleBackPress(): Boolean {
        Logger.instance.logEntry()
        // Uses the same handler as the dispatcher callback, so both back paths behave alike.
        return backHandler.handleBackPress()

    }


    private fun showSnackbar(message: String) {
        Logger.instance.logEntry()

        Snackbar.make(findViewById<FrameLayout>(R.id.reservation_details_container), message, Snackbar.LENGTH_LONG).show()
    }
}
