/*
 * Shows a bottom sheet dialog that repeats the tab bar and offers one icon for each stored
 * integration. onCreateDialog builds the dialog before onCreateView, which is the order the
 * fragment framework uses, and onCreateView reads that dialog to register its show and state
 * callbacks. The sheet is filled only when the dialog is shown: it is sized to the list's height,
 * expanded, given an icon per integration, and its tab bar clicks are bound. An integration click
 * records its index in FifthTabStore and opens FifthTabActivity. A tab bar click clears that index
 * and opens the matching screen. Hiding the sheet or stopping the fragment dismisses it.
 */
package app.navigation2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.core.withArgs
import app.tabs.FifthTabStore
import app.tabs.ThemeStore
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logInfo
import app.tracing.Logger.logWarn
import app.ui.iconResId
import app.ui.ScreenMetrics
import app.ui.binding2.FragmentMultipleFifthTabBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldano.gritty.repository.models.MobileAppTab
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.gritty.ui.navigation.FifthTabActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Bottom sheet that lists up to four fifth-tab integrations and repeats the tab bar; tapping any
 * entry navigates to that screen.
 */
class TabBarBottomSheet(fromActivityName: String = "") : BottomSheetDialogFragment(), HasAndroidInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Child fragments are injected from the injector supplied to this sheet.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    @Inject
    lateinit var tabRepository: ThemeStore

    @Inject
    lateinit var tabPreferences: ScreenMetrics

    @Inject
    lateinit var fifthTabPersistence: FifthTabStore

    @Inject
    lateinit var navigator: Navigator

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in setupBottomSheet,
     * setupActiveTab's callers and bindTabClicks assume they run inside that window.
     */
    private var tabBottomSheetBinding: FragmentMultipleFifthTabBinding? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Assigned in onCreateDialog; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabBottomSheetDialog: Dialog

    /**
     * If the key is missing, the value is an empty string.
     */
    private val activityName: String get() = requireArguments().getString("activityName", "")
    /**
     * Fetched from FifthTabStore once, on first access in setupActiveTab, and kept for the life of
     * this instance.
     */
    private val tabs: List<MobileAppTab> by lazy {
        fifthTabPersistence.getTabs()
    }

    /**
     * For example, "com.x.HomeActivity" is stored as "HomeActivity". A name without a dot gives
     * lastIndexOf -1, so substring(0) keeps it whole, and the default empty string stays empty.
     */
    init {
        // keep only the simple class name, in the arguments, so a recreated sheet has it too
        withArgs("activityName" to fromActivityName.substring(fromActivityName.lastIndexOf(".")+1))
        logCreate {
            "activityName=$activityName"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) :View  {
        logDebug()

        tabBottomSheetBinding =
                FragmentMultipleFifthTabBinding.inflate(inflater, container, false)

        // setupBottomSheet is deferred to the show listener so that the list heights it reads come
        // from a view that has already been laid out.
        tabBottomSheetDialog!!.setOnShowListener { onDialogShown(it) }
        (tabBottomSheetDialog as BottomSheetDialog).behavior
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float
                ) = Unit

                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {

                    // Dragging the sheet away only hides its view; dismiss also removes the dialog
                    // and the fragment.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }
            })

        return tabBottomSheetBinding!!.root
    }

    override fun onDestroyView() {
        logDebug()

        super.onDestroyView()
        // Releasing the binding keeps this fragment from holding the destroyed view hierarchy.
        tabBottomSheetBinding = null
    }

    override fun onStop() {
        logDebug()

        // dismissAllowingStateLoss is used because onStop can run after the state has been saved,
        // when a plain dismiss would throw; as a result, the sheet never outlives the host going
        // to the background.
        dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        logDebug()

        super.onCreateDialog(savedInstanceState)
        tabBottomSheetDialog = super.onCreateDialog(savedInstanceState)
        val contentView =
            View.inflate(context,
                R.layout.fragment_multiple_fifth_tab,
                null)
        tabBottomSheetDialog.setContentView(contentView)

        logInfo {
            "*** DIALOG CREATED ***"
        }

        return tabBottomSheetDialog
    }

    /**
     * Each of the four tab bar handlers clears the static active index before navigating, so no
     * integration stays marked active, and each adds its target screen to the back stack.
     */
    private fun onHomeClicked(view: View) {
        logInfo {
            "CLICK: homeIconLayout"
        }

        FifthTabStore.activeTabIndex = null
        navigator.navigateTo(HomeActivity::class.java, addToBackStack = true)
    }

    private fun onScheduleClicked(view: View) {
        logInfo {
            "CLICK: scheduleIconLayout"
        }

        FifthTabStore.activeTabIndex = null
        navigator.navigateTo(ScheduleActivity::class.java, addToBackStack = true)
    }

    private fun onBuyClicked(view: View) {
        logInfo {
            "CLICK: buyIconLayout"
        }

        FifthTabStore.activeTabIndex = null
        navigator.navigateTo(BuyActivity::class.java, addToBackStack = true)
    }

    private fun onAccountClicked(view: View) {
        logInfo {
            "CLICK: accountIconLayout"
        }

        FifthTabStore.activeTabIndex = null
        navigator.navigateTo(AccountActivity::class.java, addToBackStack = true)
    }

    private fun onFifthTabClicked(view: View) {
        logInfo {
            "CLICK: fifthTabIconLayout"
        }

        // Tapping the fifth tab icon again while the sheet is open dismisses it, the same as
        // swiping it hidden.
        dismiss()
    }

    private fun onDialogShown(dialogInterface: DialogInterface) {
        setupBottomSheet((dialogInterface as BottomSheetDialog))
    }

    /**
     * If the dialog is null or has no design_bottom_sheet view, the whole setup is skipped,
     * including the click binding.
     */
    private fun setupBottomSheet(dialog: BottomSheetDialog?) {
        logDebug()

        bottomSheetDialog = dialog

        dialog?.also {
            val resourceId = R.id.design_bottom_sheet
            val bottomSheet = it.findViewById<FrameLayout>(resourceId)
            bottomSheet?.also {
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams

                // The sheet height and peekHeight are both set to the list's height, and
                // collapsing is skipped. The sheet therefore opens at exactly the list's size and
                // goes straight from expanded to hidden when dragged down, which triggers the
                // dismiss in onStateChanged.
                layoutParams.height = tabBottomSheetBinding!!.multipleFifthTabBottomsheetList.height
                bottomSheet.layoutParams = layoutParams
                bottomSheetBehavior.skipCollapsed = true
                bottomSheetBehavior.isHideable = true
                bottomSheetBehavior.peekHeight = tabBottomSheetBinding!!.multipleFifthTabBottomsheetList.height
                // This lets a back press or a touch outside the sheet dismiss it.
                isCancelable = true

                logInfo {
                    "bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED"
                }

                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                // The loop bound comes from getTabCount, not from tabs.size. With a count of 2,
                // slots one and two get tabs[0] and tabs[1], while slots three and four keep their
                // layout visibility. A count of 0 gives an empty range, and each index above 4
                // only logs a warning.
                for(activeTabIndex in 1..fifthTabPersistence.getTabCount()) {
                    when (activeTabIndex) {
                        1 -> {
                            logInfo {
                                "SETUP FIRST INTEGRATION.."
                            }

                            setupActiveTab(tabBottomSheetBinding!!.activeTabOne, activeTabIndex-1)
                        }
                        2 -> {
                            logInfo {
                                "SETUP SECOND INTEGRATION.."
                            }

                            setupActiveTab(tabBottomSheetBinding!!.activeTabTwo, activeTabIndex-1)
                        }
                        3 -> {
                            logInfo {
                                "SETUP THIRD INTEGRATION.."
                            }

                            setupActiveTab(tabBottomSheetBinding!!.activeTabThree, activeTabIndex-1)
                        }
                        4 -> {
                            logInfo {
                                "SETUP FOURTH INTEGRATION.."
                            }

                            setupActiveTab(tabBottomSheetBinding!!.activeTabFour, activeTabIndex-1)
                        }
                        else -> {
                            logWarn {
                                "unexpected activeTabIndex=$activeTabIndex"
                            }
                        }

                    }
                }

                bindTabClicks()
            }
        }
    }

    /**
     * index is zero-based and must be below tabs.size, otherwise tabs[index] throws. iconResId
     * receives the icon name together with the tab count and the slot index.
     */
    private fun setupActiveTab(activeTab: ImageView, index: Int) {
        logDebug {
            "setupActiveTabForIndex=$index, icon=${tabs[index].icon}"
        }

        activeTab.setImageResource(
            iconResId(
                tabs[index].icon,
                fifthTabPersistence.getTabCount(),
                index
            )
        )
        activeTab.visibility = View.VISIBLE
        // The listener captures the zero-based index, so tapping slot one passes 0.
        activeTab.setOnClickListener {
            onActiveTabClicked(index, it)
        }
    }

    private fun onActiveTabClicked(activeTabIndex: Int, view: View) {
        logInfo {
            "CLICK: activeTabIndex=$activeTabIndex"
        }

        // Example: with two stored tabs, index 1 passes (2 >= 2) and navigates, while index 2
        // fails (2 >= 3 is false) and only logs the warning.
        if(fifthTabPersistence.getTabCount() >= (activeTabIndex + 1)) {
            logDebug {
                "USING FIFTH TAB FOR: ${fifthTabPersistence.getIcon()}, FifthTabPersistence.cachedActiveTabIntegrationIndex=${FifthTabStore.activeTabIndex}"
            }

            // The store is updated first. The same index then travels in the bundle together with
            // the simple class name of the activity that opened the sheet.
            fifthTabPersistence.setActiveTabIndex(activeTabIndex)

            val bundle =
                Bundle()
                    .apply {
                        putInt("ACTIVE_TAB_INTEGRATION_INDEX_KEY", activeTabIndex)
                        putString("ACTIVE_TAB_FROM_ACTIITY", activityName)
                    }

            navigator.navigateTo(FifthTabActivity::class.java, addToBackStack = true, bundle = bundle)
        } else {
            logWarn {
                "EXPECTED ONE FIFTH TAB INTEGRATION! found=${fifthTabPersistence.getTabCount()}"
            }
        }
    }

    /**
     * These listeners are set only from setupBottomSheet, so the tab bar does not respond until
     * the dialog has been shown.
     */
    private fun bindTabClicks() {
        logDebug()

        tabBottomSheetBinding!!.tabBar.homeIconLayout.setOnClickListener { onHomeClicked(it) }
        tabBottomSheetBinding!!.tabBar.scheduleIconLayout.setOnClickListener { onScheduleClicked(it) }
        tabBottomSheetBinding!!.tabBar.buyIconLayout.setOnClickListener { onBuyClicked(it) }
        tabBottomSheetBinding!!.tabBar.accountIconLayout.setOnClickListener { onAccountClicked(it) }
        tabBottomSheetBinding!!.tabBar.fifthTabIconLayout.setOnClickListener { onFifthTabClicked(it) }
    }
}
