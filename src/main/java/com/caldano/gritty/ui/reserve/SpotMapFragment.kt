/*
 * Shows a class's spot map and lets a member pick a spot or swap a reserved one, sending
 * ReserveFlowState actions to an injected ActionHandler and redrawing from SpotsUiState values
 * passed to onFilterAction. newInstance writes the setup arguments into the fragment bundle, and
 * the lazy properties read them back under the same keys. onViewCreated installs one of two tap
 * handlers on spotLayout, then startQuickReserve sends InitState; each later state assigned to
 * state is rendered once the fragment is started. selectedSpot, pendingSpot and spots hold the
 * reserved spot, the tapped but unconfirmed spot and the current map; each SpotsUpdated resets
 * them, and the change-spot handler rewrites them.
 */
package com.caldano.gritty.ui.reserve

import javax.inject.Inject
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.util.SpotView
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.homelifestyleclub.R
import analytics.AnalyticsTracker
import analytics.UserAction
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.showMultiLineSnackbar
import app.ui.binding2.SpotMapBinding
import app.core.withArgs
import schedule.FilterActionListener
import schedule.ActionHandler
import schedule.MapKeyDialogFragment
import com.caldano.gritty.ui.navigation.Navigator
import java.util.Locale

class SpotMapFragment : ToolbarFragment(), FilterActionListener, Screen {

    /**
     * Receives every user intent from this screen: InitState, SelectSpotState,
     * ReserveNonStandardState and SwapSpotsState.
     */
    @Inject lateinit var spotStateMachine: ActionHandler<ReserveFlowState>
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var viewEventLogger: ViewEventLogger
    @Inject lateinit var eventAnalytics: AnalyticsTracker
    @Inject lateinit var configProvider: ThemeStore

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * exists and throws a NullPointerException otherwise.
     */
    private var binding: SpotMapBinding? = null

    init {
        Logger.instance.logInit()
    }

    override fun isNavigationUpEnabled(): Boolean = true

    /**
     * Chooses the toolbar title once, on first read. Selection mode wins. Otherwise the change
     * title needs change enabled, an upcoming class and a status that is not CHECK IN after
     * uppercasing. Example: selection false, change true, upcoming true and status "check in"
     * uppercases to "CHECK IN", so the view title is used.
     */
    private val titleResId2: Int by lazy {
        if (requireArguments().getBoolean("SpotMapFragment_enableSpotSelection")) {
            R.string.pick_your_spot
        } else {
            if(
                requireArguments().getBoolean("SpotMapFragment_isChangeSpotsEnabled") &&
                (requireArguments().getString("SpotMapFragment_reservationStatus")?.uppercase()) != "CHECK IN" &&
                requireArguments().getBoolean("SpotMapFragment_isUpcoming")) {
                R.string.change_your_spot
            } else {
                R.string.view_your_spot
            }
        }
    }

    /**
     * The !! makes a missing classId fail with a NullPointerException on first access.
     */
    private val classId: String by lazy { requireArguments().getString("SpotMapFragment_classId")!! }
    private val isForGuest: Boolean by lazy { requireArguments().getBoolean("SpotMapFragment_isForGuest") }
    private val enableSpotSelection: Boolean by lazy { requireArguments().getBoolean("SpotMapFragment_enableSpotSelection") }
    private val isChangeSpotsEnabled: Boolean by lazy { requireArguments().getBoolean("SpotMapFragment_isChangeSpotsEnabled") }
    private val reservationStatus: String? by lazy { requireArguments().getString("SpotMapFragment_reservationStatus") }
    private val reservationId: String? by lazy { requireArguments().getString("SpotMapFragment_reservationId") }
    private val quickReserve: Boolean by lazy { requireArguments().getBoolean("SpotMapFragment_quickReserve") }
    /**
     * On API 33 and later the typed getParcelable is used; earlier versions read an untyped
     * Parcelable, and the safe cast yields null if the stored value is not a Spot.
     */
    private val alreadySelectedUserSpot: Spot? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("SpotMapFragment_alreadySelectedUserSpot", Spot::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>("SpotMapFragment_alreadySelectedUserSpot") as? Spot
        }
    }

    private val isUpcoming: Boolean by lazy { requireArguments().getBoolean("SpotMapFragment_isUpcoming") }
    /**
     * The spot the member holds, as last reported by SpotsUpdated; configureCheckInSelection
     * compares taps against it.
     */
    private var selectedSpot: Spot? =null
    /**
     * The spot tapped but not yet swapped; the swap success dialog also shows it.
     */
    private var pendingSpot: Spot? =null
    /**
     * Local copy of the map; computeSpotUpdate rewrites it so availability can change on screen
     * before any swap is confirmed.
     */
    private var spots: List<Spot> = emptyList()

    /**
     * Each assignment logs and launches a coroutine that runs only once the fragment is at least
     * STARTED, so updates that arrive while stopped wait instead of touching views. Branches
     * follow the SpotsUiState type, not the log text: Empty shows the loading indicator, Loading
     * hides it, Dismissed shows the swap dialog and Completed does not, and both of those restart
     * through startQuickReserve.
     */
    var state: SpotsUiState by kotlin.properties.Delegates.observable(SpotsUiState.Refreshing) { property, oldState, newState ->
        Logger.instance.logDebug { "state=${newState}" }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is SpotsUiState.Refreshing -> { Logger.instance.logDebug { "SpotMapState.Init" } }
                is SpotsUiState.Empty -> {
                    Logger.instance.logDebug { "SpotMapState.Loading" }
                    showLoadingIndicator()
                }
                is SpotsUiState.SpotsUpdated -> {
                    Logger.instance.logDebug { "SpotMapState.SpotsUpdated " }
                    renderSpotState(newState)
                }
                is SpotsUiState.Loading -> {
                    Logger.instance.logDebug { "SpotMapState.Complete" }
                    hideLoadingIndicator()
                }
                is SpotsUiState.Dismissed -> {
                    Logger.instance.logDebug { "SpotMapState.SwapComplete" }
                    hideLoadingIndicator()
                    showSwapSuccessDialog(pendingSpot)
                    startQuickReserve()
                }
                is SpotsUiState.Completed -> {
                    Logger.instance.logDebug { "SpotMapState.SwapError" }
                    hideLoadingIndicator()
                    startQuickReserve()
                }
                is SpotsUiState.Message -> {
                    Logger.instance.logDebug { "SpotMapState.Message" }
                    showSnackbar(newState.message)
                }
            }
        }
    }

    /**
     * The only place in this class where new states arrive; assigning state triggers the observer
     * above.
     */
    override fun onFilterAction(filterAction: SpotsUiState) {
        state = filterAction
    }

    override val titleResId: Int
        get() = titleResId2

    /**
     * Relies on onCreateView having set binding. Only upcoming classes get a tap handler here:
     * selection mode uses configureSpotSelection, otherwise change mode uses
     * configureCheckInSelection, and with neither flag no handler is set. InitState is sent in
     * every case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.logInfo()
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.primaryToolbarIcon.setImageResource(R.drawable.ic_info)
        binding!!.toolbar.primaryToolbarIcon.visibility = (View.VISIBLE)
        binding!!.toolbar.primaryToolbarIcon.setOnClickListener(::onMapKeyClicked)
        binding!!.toolbar.toolbar.setNavigationOnClickListener(::onNavigateBackClicked)

        if (isUpcomingValue()){
            // Allow member to select spot
            if(isEnableSpotSelection()) {
                configureSpotSelection()
            } else { // Allow member to change spot
                if(isChangeSpotsEnabledValue()) {
                    configureCheckInSelection()
                }
            }
        }
        startQuickReserve() // this will kick off quick reserve state
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        Logger.instance.logInfo()
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = SpotMapBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        Logger.instance.logInfo()
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        binding = null
    }

    /**
     * Taps on unavailable spots are ignored. For an available spot, all spot views are reset
     * before the tapped one is marked, so only one spot looks chosen. A guest pick is drawn filled
     * and the member's own pick inscribed. The choice is then sent as SelectSpotState with the
     * guest and quick-reserve flags.
     */
    private fun configureSpotSelection() {
        Logger.instance.logInfo()
        // Allow member to select spot
        binding!!.spotLayout.spotSelectAction = { spot, spotView ->
            Logger.instance.logDebug { "PICK: spotLayout.spotSelectAction spot=${spot}" }
            if (spot.isAvailable) {
                binding!!.spotLayout.refreshSpotViews()
                if(isForGuestOf()){ //for-guest
                    spotView.showFilled()
                } else {// for-user
                    spotView.showInscribed()
                }
                spotStateMachine.onAction(ReserveFlowState.SelectSpotState(classId, spot, isForGuestOf(), isQuickReserveValue()))
            }
        }
    }

    private fun hideLoadingIndicator() {
        Logger.instance.logInfo()
        binding!!.loadingIndicator.visibility = (View.GONE)
    }

    private fun isChangeSpotsEnabledValue(): Boolean {
        return isChangeSpotsEnabled
    }

    private fun isForGuestOf(): Boolean {
        return isForGuest
    }

    private fun isEnableSpotSelection(): Boolean {
        return enableSpotSelection
    }

    private fun isUpcomingValue(): Boolean {
        return isUpcoming
    }

    /**
     * Both selectedSpot and pendingSpot are reset to the reported userSpot, so each update drops
     * any unconfirmed tap. With Visible options the divider and button are shown, the caption is
     * hidden only for StandbyAndWaitlist, and the button opens ReservationOptionsDialogFragment,
     * whose choice goes out as ReserveNonStandardState.
     */
    private fun renderSpotState(spotState: SpotsUiState.SpotsUpdated) {
        Logger.instance.logInfo { "spotState=${spotState}" }
        selectedSpot = spotState.userSpot
        pendingSpot = spotState.userSpot
        spots = spotState.spots
        when (val status = spotState.spotOptionsVisibility) {
            is PasReservableState.Visible -> {
                Logger.instance.logDebug { "SpotOptionsVisibility.Visible" }
                binding!!.dividerOptions.visibility = (View.VISIBLE)
                binding!!.captionOptions.visibility =
                    when (status.nonStandardPasReservableType) {
                        is ReservableType.PAS.NonStandard.StandbyAndWaitlist -> View.GONE
                        else -> View.VISIBLE
                    }
                binding!!.buttonViewOptions.visibility = (View.VISIBLE)

                binding!!.buttonViewOptions.setOnClickListener {
                    Logger.instance.logDebug { "CLICK: buttonViewOptions" }
                    ReservationOptionsDialogFragment.create(status.nonStandardPasReservableType) { reservationType ->
                        spotStateMachine.onAction(ReserveFlowState.ReserveNonStandardState(
                            classId = classId,
                            forGuest = isForGuestOf(),
                            reservationType = reservationType
                        ))
                    }.show(parentFragmentManager, "")
                }
                // The spots are drawn from a runnable posted to the button, so drawing happens
                // after the current message. For StandbyAndWaitlist the options dialog then opens
                // on its own through callOnClick, after the spots are set.
                binding!!.buttonViewOptions.post {
                    Logger.instance.logDebug { "buttonViewOptions.post" }
                    binding!!.spotLayout.setSpots(
                            spotState.spots,
                            spotState.userSpot,
                            spotState.guestSpots
                    )
                    when (status.nonStandardPasReservableType) {
                        is ReservableType.PAS.NonStandard.StandbyAndWaitlist -> binding!!.buttonViewOptions.callOnClick()
                        else -> {}
                    }
                }
            }
            is PasReservableState.Hidden -> {
                // With Hidden options all three option views are removed, and the spots are drawn
                // at once without posting.
                Logger.instance.logDebug { "SpotOptionsVisibility.Hidden" }
                binding!!.dividerOptions.visibility = (View.GONE)
                binding!!.captionOptions.visibility = (View.GONE)
                binding!!.buttonViewOptions.visibility = (View.GONE)
                binding!!.spotLayout.setSpots(
                    spotState.spots,
                    spotState.userSpot,
                    spotState.guestSpots
                )
            }
        }
    }

    /**
     * Dims and disables the change button before asking for fresh data, so a stale pending swap
     * can't be submitted until a later tap in change mode enables it again. Called on view
     * creation, after a swap result and when the reservation id is missing.
     */
    private fun startQuickReserve() {
        Logger.instance.logInfo { "quickReserve=${isQuickReserveValue()}" }
        binding!!.changeSpotButton.alpha = 0.5f
        binding!!.changeSpotButton.isEnabled = false
        spotStateMachine.onAction(ReserveFlowState.InitState(classId, alreadySelectedUserSpot = alreadySelectedUserSpot, upcoming = isUpcomingValue()))
    }

    private fun onMapKeyClicked(view: View) {
        Logger.instance.logDebug { "CLICK: primaryToolbarIcon" }
        // The analytics event is recorded before MapKeyDialogFragment is shown.
        eventAnalytics.userTapped(UserAction.RESERVATION_MAP_KEY_TAPPED)
        MapKeyDialogFragment().show(parentFragmentManager, null)
    }

    private fun onNavigateBackClicked(view: View) {
        Logger.instance.logDebug { "CLICK: toolbar - navigator.navigateBack" }
        navigator.navigateBack()
    }

    private fun showLoadingIndicator() {
        Logger.instance.logInfo()
        binding!!.loadingIndicator.visibility = (View.VISIBLE)
    }


    private fun showSnackbar(message: String) {
        Logger.instance.logInfo { "message=$message" }
        Snackbar.make(binding!!.container, message, Snackbar.LENGTH_LONG).apply {
            showMultiLineSnackbar()
        }
    }

    /**
     * A plain Dialog with no title bar. Because it is not cancelable, back presses and outside
     * taps leave it open, and only the okay button dismisses it. spot may be null, and each view
     * then gets whatever the null-safe calls yield.
     */
    private fun showSwapSuccessDialog(spot: Spot?) {
        Logger.instance.logInfo()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_fragment_swapspots_success)

        dialog.findViewById<SpotView>(R.id.selected_spot_icon)
                .apply {
                    setText(spot?.name)
                    showInscribed()
                }
        dialog.findViewById<MaterialTextView>(R.id.selected_spot_info)
                .apply {
                    text = this@SpotMapFragment.resources.getString(R.string.spot_with_number, spot?.name)
                }
        dialog.findViewById<MaterialTextView>(R.id.selected_spot_description)
                .apply {
                    text = spot?.description
                }
        dialog.findViewById<MarianaButton>(R.id.swap_spots_okay_button)
                .apply {
                    setOnClickListener {
                        Logger.instance.logDebug { "CLICK: Okay Button" }
                        dialog.dismiss()
                    }
                }
        dialog.show()
    }

    /**
     * Builds a new list in the same order and changes at most two entries. The tapped spot becomes
     * unavailable. The previously pending spot becomes available again unless it is the spot
     * already held. Example: current A, pending B, tap C gives C unavailable, B available and A
     * untouched. With pending A, tap C leaves A unavailable, because A equals current. If the
     * tapped spot is also the pending one, the first branch wins and it stays unavailable. Other
     * spots are reused as the same instances.
     */
    private fun computeSpotUpdate(current: Spot?, pending: Spot?, spots: List<Spot>, spot: Spot): List<Spot> {
        Logger.instance.logInfo()
        val spotList: MutableList<Spot> = mutableListOf()
        spots.forEach { it ->
            if (it.id == spot.id) {
                spotList.add(Spot(id = it.id,
                        name = it.name,
                        isAvailable = false,
                        isPrimary = it.isPrimary,
                        xPosition = it.xPosition,
                        yPosition = it.yPosition,
                        description = it.description
                ))
            }
            else if(it.id == pending?.id) {
                spotList.add(Spot(id = it.id,
                        name = it.name,
                        isAvailable = (it.id != current?.id),
                        isPrimary = it.isPrimary,
                        xPosition = it.xPosition,
                        yPosition = it.yPosition,
                        description = it.description
                ))
            }
            else {
                spotList.add(it)
            }
        }

        return spotList
    }

    private fun getReservationStatusValue(): String? {
        return reservationStatus
    }

    private fun getReservationIdValue(): String? {
        return reservationId
    }

    private fun isQuickReserveValue(): Boolean {
        return quickReserve
    }

    /**
     * checkedIn is computed once, by matching CHECK IN regardless of case under the default
     * locale; a null or empty status counts as not checked in. When checked in, taps are only
     * logged, and this method never makes the change button visible.
     */
    private fun configureCheckInSelection() {
        Logger.instance.logInfo()
        val checkedIn = if (!getReservationStatusValue().isNullOrEmpty()){
            (getReservationStatusValue()?.uppercase(Locale.getDefault()) == "CHECK IN")
        } else {
            false
        }
        binding!!.spotLayout.spotSelectAction = { spot, _ ->
            Logger.instance.logDebug { "CHANGE: spotLayout.spotSelectAction spot=${spot}, reservationStatus=${getReservationStatusValue()}" }
            if (checkedIn) {
                Logger.instance.logDebug { "User is Checked In" }
            } else {
                Logger.instance.logDebug { "clicked on spot=${spot}" }
                // Tapping the held spot cancels any pending change: the button is disabled, the
                // map marks the spot taken, and pendingSpot returns to the held spot.
                if (spot.id == selectedSpot?.id) {
                    binding!!.changeSpotButton.alpha = 0.5f
                    binding!!.changeSpotButton.isEnabled = false
                    showSnackbar(resources.getString(R.string.already_reserved))
                    spots = computeSpotUpdate(selectedSpot, pendingSpot, spots, spot)
                    pendingSpot = spot
                    // In change mode, guest spots are passed as empty.
                    binding!!.spotLayout.setSpots(spots, pendingSpot, emptyList())
                } else {
                    // A spot can be chosen if it is free or is the one already pending, which
                    // computeSpotUpdate had marked unavailable. Each accepted tap installs a new
                    // click listener that captures this spot, so the button always submits the
                    // latest choice.
                    if (spot.isAvailable || spot.id == pendingSpot?.id) {
                        spots = computeSpotUpdate(selectedSpot, pendingSpot, spots, spot)
                        pendingSpot = spot
                        binding!!.spotLayout.setSpots(spots, pendingSpot, emptyList())
                        binding!!.changeSpotButton.alpha = 1f
                        binding!!.changeSpotButton.isEnabled = true
                        binding!!.changeSpotButton.setOnClickListener {
                            Logger.instance.logDebug { "CLICK: changeSpotButton" }
                            if (getReservationIdValue() != null) {
                                // The reservation id, not the fragment's classId, is passed as the
                                // classId argument of SwapSpotsState.
                                spotStateMachine.onAction(ReserveFlowState.SwapSpotsState(classId = getReservationIdValue()!!, spot = spot))
                            } else {
                                Logger.instance.logError { "empty reservationId for SwapSpots!" }
                                showSnackbar(resources.getString(R.string.ex_default_error_message))
                                // Without a reservation id the swap is abandoned and the map is
                                // reloaded, which also disables the button again.
                                startQuickReserve()
                            }
                        }
                    } else {
                        // A spot that is taken and is not pending leaves the button disabled and
                        // pendingSpot unchanged.
                        binding!!.changeSpotButton.alpha = 0.5f
                        binding!!.changeSpotButton.isEnabled = false
                        showSnackbar(resources.getString(R.string.spot_taken))
                    }
                }
            }
        }
        if (!checkedIn) {
            binding!!.changeSpotButton.visibility = View.VISIBLE
        } else {
            Logger.instance.logDebug { "User is Checked In" }
        }
    }

    companion object {

        /**
         * Each argument is stored under the key that its lazy property reads back, so renaming a
         * key here means renaming it there as well. The defaults describe an upcoming class in
         * selection mode, with change, quick reserve and a preselected spot turned off.
         */
        fun newInstance(
            classId: String,
            isForGuest: Boolean,
            enableSpotSelection: Boolean = true,
            reservationStatus: String? = null,
            reservationId: String? = null,
            isChangeSpotsEnabled: Boolean = false,
            quickReserve: Boolean = false,
            alreadySelectedUserSpot: Spot? = null,
            isUpcoming: Boolean = true

            ): SpotMapFragment {
            Logger.instance.logInfo { "classId=$classId, isForGuest=$isForGuest, enableSpotSelection=$enableSpotSelection, isChangeSpotsEnabled=$isChangeSpotsEnabled, reservationStatus=$reservationStatus, reservationId=$reservationId, quickReserve=$quickReserve, alreadySelectedUserSpot=$alreadySelectedUserSpot" }
            return SpotMapFragment().withArgs(
                    "SpotMapFragment_classId" to classId,
                    "SpotMapFragment_isForGuest" to isForGuest,
                    "SpotMapFragment_enableSpotSelection" to enableSpotSelection,
                    "SpotMapFragment_reservationStatus" to reservationStatus,
                    "SpotMapFragment_reservationId" to reservationId,
                    "SpotMapFragment_isChangeSpotsEnabled" to isChangeSpotsEnabled,
                    "SpotMapFragment_quickReserve" to quickReserve,
                    "SpotMapFragment_alreadySelectedUserSpot" to alreadySelectedUserSpot,
                    "SpotMapFragment_isUpcoming" to isUpcoming

            )
        }
    }
}
