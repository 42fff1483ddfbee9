/*
 * Shows a post-check-in dialog whose body is a RecyclerView of components: a header, a subheader,
 * a divider, then an optional spot assignment and an optional add-ons section. onViewCreated
 * attaches the adapter and submits InitWithData with the reservation id to the injected
 * ViewPresenter. DialogState values that arrive through accept go into an observable property. Its
 * observer, once the fragment is started, either shows loading, builds the component list and
 * hides loading, or shows an error snackbar and dismisses. The okay button sends
 * CheckInResult.Dismissed before closing, and newInstance supplies the reservation id and status
 * arguments.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Spot
import com.caldano.homelifestyleclub.R
import app.components.ComponentViewHolderFactory
import app.components.SpotComponent
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.core.withArgs
import app.injection.Screen as Injectable
import app.tracing.Logger
import app.ui.CheckInResult
import app.ui.EmptyState
import app.ui.InitWithData
import app.ui.LoadingEvent
import app.ui.MessageSink
import app.ui.StateConsumer
import app.ui.StopState
import app.ui.showMultiLineSnackbar
import app.ui.binding2.GeoCheckinSuccessBinding
import app.adapter.Component2
import app.adapter.ComponentAdapter
import javax.inject.Inject
import kotlin.properties.Delegates
import app.spacers.Divider
import app.spacers.Padding

/**
 * Dialog shown after a successful geo check-in.
 */
class GeoCheckInSuccessDialogFragment : DialogFragment(), Injectable, StateConsumer<DialogState> {

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! in this class
     * relies on being called inside that window.
     */
    private var binding: GeoCheckinSuccessBinding? = null

    @Inject
    lateinit var stateMachine: ViewPresenter

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>

    @Inject
    lateinit var loadingEventSender: @JvmSuppressWildcards MessageSink<LoadingEvent>

    /**
     * Lazy, so componentFactory has been injected by the time onViewCreated first reads the
     * adapter.
     */
    private val componentsAdapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    init {
        Logger.verbose()
    }

    /**
     * Read on first use rather than at construction, because requireArguments throws while no
     * arguments are attached; a missing key becomes an empty string.
     */
    private val reservationIdArg: String by lazy {
        requireArguments().getString(ArgReservationId).orEmpty()
    }

    private val reservationStatusArg: String by lazy {
        requireArguments().getString(ArgReservationStatus).orEmpty()
    }

    /**
     * Only reassigns the property; all reaction to the new state happens in the observable
     * delegate below.
     */
    override fun accept(state: DialogState) {
        this.state = state
    }

    /**
     * The initial View(StopState) does not run the observer, because Delegates.observable fires
     * only on assignment, and it fires on every assignment, even of an equal state.
     */
    private var state: DialogState by Delegates.observable(DialogState.View(StopState)) { _, _, newState ->
        Logger.debug()
        // launchWhenStarted suspends the block until the fragment is at least STARTED, so a state
        // delivered earlier is handled only once the dialog is started.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is DialogState.View -> {
                    // Only StopState and EmptyState show the loading indicator; any other view
                    // state is just logged.
                    if (newState.viewState == StopState || newState.viewState == EmptyState) {
                        Logger.info { "CheckInState.ViewState.${newState.viewState}" }
                        loadingEventSender.send(LoadingEvent.SHOW)
                    } else {
                        Logger.warn { "unexpected currentState.viewState=${newState.viewState}" }
                    }
                }
                is DialogState.BuildComponents -> {
                    Logger.info { "CheckInState.BuildComponents" }
                    // Hides loading, reveals the okay button and replaces the adapter's whole item
                    // list with the built components.
                    loadingEventSender.send(LoadingEvent.HIDE)
                    binding!!.okayButton.visibility = View.VISIBLE
                    componentsAdapter.setItems(buildComponents(newState.spot, newState.addOnsText))
                }
                is DialogState.Error -> {
                    Logger.info { "CheckInState.Error: ${newState.msg}" }
                    // The snackbar is shown on the parent fragment's view before dismissing, so
                    // the message can outlive this dialog.
                    showMessage(newState.msg)
                    dismiss()
                }
            }
        }
    }

    /**
     * For example, a null spot with empty addOnText gives four items (header, subheader, padding,
     * divider). A non-null spot with non-empty text gives nine: those four, plus padding, spot,
     * spacer, add-ons header and add-ons body.
     */
    private fun buildComponents(spot: Spot?, addOnText: String): List<Component2> {
        Logger.debug { "spot=$spot, addOnText=$addOnText" }
        return mutableListOf<Component2>().apply {
            // Header
            add(
                InstructorItem(
                    id = "Header",
                    content = resources.getString(R.string.check_in_success_title),
                    horizontalPadding = 16,
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    textStyle = R.style.Header4
                )
            )
            // Subheader
            add(
                InstructorItem(
                    id = "Sub Header",
                    verticalPadding = 8,
                    content = resources.getString(R.string.check_in_success_subtitle),
                    horizontalPadding = 16,
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    textStyle = R.style.Body2
                )
            )
            // Divider
            add(Padding("Top Item Divider Space", height = DEFAULT_SPACING))
            add(Divider("Item Divider", startMargin = 16, endMargin = 16))
            // The extra space after the divider is added only when a spot or add-ons section will
            // follow it.
            if ((spot != null) || (addOnText.isNotEmpty())) {
                // Add some space between divider and spot info IF we have some.
                add(Padding("Top Item Divider Space", height = DEFAULT_SPACING))
            }
            // Check for Spot Assignment
            if (spot != null) {
                // Reservation status and id come from the fragment arguments, not from the spot.
                Logger.info { "add SpotComponent reservationStatus=$reservationStatusArg, reservationId=$reservationIdArg" }
                // Add Spot Assignment
                add(
                    SpotComponent(
                        id = spot.id,
                        spotName = spot.name,
                        spotDescription = spot.description,
                        spotLabel = resources.getString(R.string.spot),
                        spotType = SpotComponent.SpotComponentParts.SpotOwner.USER,
                        reservationStatus = reservationStatusArg,
                        reservationId = reservationIdArg,
                        horizontalPadding = 16,
                    )
                )
                // Add some space between spot info and add ons.
                add(Padding("Spot Component spacer", height = DEFAULT_SPACING))
            }
            // Check for Add On Data
            if (addOnText.isNotEmpty()) {
                // Add Add On Title
                add(
                    InstructorItem(
                        id = "Add ons header",
                        verticalPadding = DEFAULT_SPACING,
                        content = resources.getString(R.string.check_in_add_on_title),
                        horizontalPadding = 16,
                        backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                        textStyle = R.style.Subtitle3
                    )
                )
                // Add Add Ons Text
                add(
                    InstructorItem(
                        id = "Add ons body",
                        content = addOnText,
                        horizontalPadding = 16,
                        backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                        textStyle = R.style.Body2
                    )
                )
            }
        }
    }

    private fun onOkayClicked(view: View) {
        Logger.info { "Click: okayButton" }
        // The result is sent before dismiss, so listeners learn of the okay tap before the dialog
        // closes.
        geoCheckInEventSender.send(CheckInResult.Dismissed)
        dismiss()
    }

    private fun showMessage(msg: String) {
        Logger.debug { "message=$msg" }
        // If there is no parent fragment, or it has no view, the message is dropped without being
        // shown.
        val parentFragmentView = parentFragment?.view
        if (parentFragmentView != null) {
            Snackbar.make(parentFragmentView, msg, Snackbar.LENGTH_LONG).showMultiLineSnackbar()
        }
    }

    override fun onStart() {
        Logger.debug()
        super.onStart()
        // Runs after super.onStart so the dialog's window exists; the transparent background lets
        // the layout's own background define the dialog's look.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug()
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before InitWithData is submitted, so components built from the
        // resulting states land in a list that is already on screen.
        binding!!.recyclerView.adapter = componentsAdapter
        stateMachine.submit(InitWithData(reservationIdArg))
        binding!!.okayButton.setOnClickListener { onOkayClicked(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.debug()
        // Inflated without attaching to container; the DialogFragment places the returned root
        // itself.
        binding = GeoCheckinSuccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        Logger.debug()
        super.onDestroyView()
        // Drops the view references once the view is destroyed, so the fragment does not hold
        // them.
        binding = null
    }

    companion object {
        /**
         * Used for all spacer heights and for the add-ons header's vertical padding.
         */
        private const val DEFAULT_SPACING = 8
        private const val ArgReservationId = "ArgReservationId"
        private const val ArgReservationStatus = "ArgReservationStatus"

        /**
         * Stores both strings under the argument keys that the lazy properties read back later.
         */
        fun newInstance(reservationId: String, reservationStatus: String): GeoCheckInSuccessDialogFragment {
            Logger.debug { "reservationId = $reservationId, reservationStatus=$reservationStatus" }
            return GeoCheckInSuccessDialogFragment().withArgs(
                ArgReservationId to reservationId,
                ArgReservationStatus to reservationStatus
            )
        }
    }
}
