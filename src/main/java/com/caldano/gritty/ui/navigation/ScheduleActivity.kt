/*
 * Hosts the schedule tab: on first creation it pushes ScheduleFragment, and when the launch intent
 * marks a widget origin it also records a widget-open event. Results from launched buy, reserve
 * and add-on flows can navigate to a reservation confirmation, show a Snackbar on the tab
 * container, or send a message through the injected MessageSink. Back presses first unwind to a
 * screen name held in BaseActivity and fall back to the injected BackHandler when none is set.
 * onStart checks this tab's item in the tab bar before the base class start runs.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import app.navigation.BackHandler
import schedule.ScheduleFragment
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.AddOnAddedToCartMessage
import app.ui.AddonsFlowSucceededMessage
import app.ui.BuyFlowSucceeded
import app.ui.EmptyText
import app.ui.MessageSink
import app.ui.NamedBase

class ScheduleActivity : TabBarActivity() {
    init {
        Logger.logConstruction()
    }

    override val tabBarMenuPosition = 1
    override val count = R.id.schedule_tab_container
    override val tabLayoutId = R.layout.activity_schedule_tab

    @Inject
    lateinit var marianaSettings: SettingsHolder

    @Inject
    lateinit var activityEventSender: @JvmSuppressWildcards MessageSink<NamedBase>

    @Inject
    lateinit var backHandler: BackHandler

    companion object

    /**
     * Anchors the Snackbar to the view that has the same id as count; findViewById is typed as
     * CoordinatorLayout, so that id has to belong to a CoordinatorLayout in the layout.
     */
    private fun showSnackbar(message: String) {
        Logger.logMessage()
        Snackbar
            .make(findViewById<CoordinatorLayout>(R.id.schedule_tab_container), message, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        Logger.logMessage()
        super.onActivityResult(requestCode, resultCode, data)

        // Shared by the buy and reserve branches; it starts empty, so a missing extra leaves an
        // empty string.
        var message = ""
        when (resultCode) {
            Activity.RESULT_OK -> {
                Logger.logStep { "Activity.RESULT_OK" }
                when (requestCode) {
                    3252 -> {
                        Logger.logStep { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                        // With null data, or with the SINGLE_STEP_BUYING_BOOKING extra false, this
                        // branch does nothing: no message is sent and no Snackbar is shown.
                        data?.let { intent ->
                            if (intent.getBooleanExtra(
                                    "SINGLE_STEP_BUYING_BOOKING",
                                    false,
                                )
                            ) {
                                // Android 13 (TIRAMISU) and later use the typed overload; older
                                // versions use the deprecated untyped one with a safe cast, so a
                                // value of another type becomes null.
                                val reservation =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        intent.getParcelableExtra(
                                            "SINGLE_STEP_BUYING_BOOKING_ID",
                                            Reservation::class.java,
                                        )
                                    } else {
                                        @Suppress("DEPRECATION")
                                        intent.getParcelableExtra("SINGLE_STEP_BUYING_BOOKING_ID") as? Reservation
                                    }

                                if (reservation != null) {
                                    // Popping to the root first leaves the confirmation directly
                                    // above the root screen instead of above the screens pushed
                                    // before it.
                                    navigator.popToRoot()
                                    navigator.push(ReserveConfirmationFragment.newInstance(reservation))
                                } else {
                                    // With no reservation, the error extra is shown and also sent
                                    // as BuyFlowSucceeded; if the extra is absent, both get an
                                    // empty string.
                                    message =
                                        intent.getStringExtra(
                                            "EXTRA_SINGLE_STEP_BUYING_BOOKING_SPOT_FILLED_ERROR",
                                        ) ?: ""
                                    showSnackbar(message)
                                    activityEventSender.send(BuyFlowSucceeded(message))
                                }
                            }
                        }
                    }
                    1203 -> {
                        Logger.logStep { "HomeNavigator.RESERVE_FLOW_REQUEST_CODE postEvent ReserveFlowSucceeded" }
                        if (data != null) {
                            message =
                                data.getStringExtra(
                                    "EXTRA_SINGLE_STEP_BUYING_BOOKING_NO_OPEN_SPOTS_ERROR",
                                ) ?: ""
                            // Exact English text match: only this string shows the localized
                            // no-spots message, and any other text, including empty, shows
                            // nothing.
                            if (message == "There are no open spots available.") {
                                val errorMsg = resources.getString(R.string.no_open_spots_error_message)
                                showSnackbar(errorMsg)
                            }
                        } else {
                            // Null data sends EmptyText, while non-null data never sends a message
                            // in this branch.
                            activityEventSender.send(EmptyText)
                        }
                    }
                    8902 -> {
                        Logger.logStep { "HomeNavigator.ADD_ONS_FLOW_REQUEST_CODE postEvent AddonsFlowSucceeded" }
                        AddonsFlowSucceededMessage(getString(R.string.addon_purchase_success)).let { msg -> activityEventSender.send(msg) }
                    }
                }
            }
            // Keyed on resultCode, so any launched activity that returns 9887 posts the add-on
            // message.
            9887 -> {
                Logger.logStep { "ADD_ON_ADDED_TO_CART postEvent AddOnAddedToCart" }
                AddOnAddedToCartMessage(getString(R.string.addon_added_to_cart_msg)).let { msg -> activityEventSender.send(msg) }
            }
        }
    }

    /**
     * The screen name is held statically in BaseActivity; when it is set, the back stack is popped
     * up to and including that entry and the name is cleared, so the next back press reaches
     * backHandler.
     */
    override fun onBackPressed() {
        Logger.logMessage()
        val screenName = BaseActivity.getCurrentScreenName()
        if (screenName != null) {
            navigator.popTo(screenName, POP_BACK_STACK_INCLUSIVE)
            BaseActivity.setCurrentScreenName(null)
        } else {
            backHandler.handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logMessage()
        super.onCreate(savedInstanceState)
        // Only an intent that carries WidgetOrigin true is tracked, under "class_schedule"; a
        // recreation keeps the same intent, so it is tracked again.
        if (intent.getBooleanExtra("WidgetOrigin", false)) {
            Logger.logStep {
                "CLICK: Widget -> ScheduleActivity"
            }
            mixpanelApiWrapper.trackWidgetOpen(
                "class_schedule",
                marianaSettings,
                preferenceHelper,
            )
        }
        // Skipped on recreation, where the system restores the fragment stack.
        if (savedInstanceState == null) {
            Logger.logStep { "navigator.push(ScheduleFragment())" }
            navigator.push(ScheduleFragment())
        }
    }

    /**
     * tabBarMenuPosition is 1, so getItem(1) checks the second menu item, and this happens before
     * super.onStart.
     */
    override fun onStart() {
        Logger.logMessage { "tabBarMenuPosition=$tabBarMenuPosition" }
        // The bar shows this tab, as the tabs behind the login check do (TabBarActivity2).
        tabBar.menu.getItem(tabBarMenuPosition).isChecked = true
        super.onStart()
    }

    override fun handleBackPress(): Boolean {
        Logger.logMessage()
        return backHandler.handleBackPress()
    }

}
