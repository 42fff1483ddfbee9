/*
 * Shows the confirmation screen after a reservation is checked in, with a loading wheel, snackbar
 * messages and a list of components. On each resume it reads the Reservation from its arguments
 * and submits Init to the injected state machine, and the Book Another button submits BookAnother.
 * The ReserveListener callback onReserve assigns the observable state property, whose observer
 * defers UI work until the fragment is resumed, so the binding must exist by then. Build it
 * through newInstance so the reservation argument is present.
 */
package com.caldano.gritty.ui.reserve

import javax.inject.Inject
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.repository.models.Reservation
import app.adapter.ComponentAdapter
import app.ui.binding2.ReserveCheckedinBinding
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import schedule.ReserveListener
import app.tracing.Logger.logDebug
import app.tracing.Logger.logError
import app.tracing.Logger.logProvide
import app.navigation.ToolbarFragment
import app.injection.Screen as ScreenListener
import app.ui.showSnackbar
import kotlin.properties.Delegates

class ReserveConfirmationCheckedInFragment : ToolbarFragment(), ReserveListener, ScreenListener {

    /**
     * Up navigation follows checkedIn, which starts as false.
     */
    override fun isNavigationUpEnabled(): Boolean = checkedIn

    private var checkedIn = false

    // region components
    private var binding: ReserveCheckedinBinding? = null
    @Inject
    lateinit var stateMachine: ReserveConfirmationCheckedInStateMachine
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory
    // endregion components

    // region fields
    val reservation: Reservation by lazy {
        // Resolved lazily on first access in onResume; requireArguments throws if the fragment was
        // created without arguments.
        val bundle = requireArguments()
        // the typed getParcelable overload only exists from API 33 on
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(RESERVATION, Reservation::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(RESERVATION) as? Reservation
        }
        // Throws a NullPointerException if the key is missing or holds something other than a
        // Reservation, since the pre-33 branch casts with as? and yields null.
        parcelable!!
    }
    /**
     * The lazy delegate postpones reading componentFactory until the adapter is first needed in
     * onViewCreated.
     */
    private val componentsAdapter by lazy {
        ComponentAdapter(componentFactory)
    }
    // endregion fields

    // region lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logProvide()
        // With attachToRoot false, the fragment framework adds the returned root to the container
        // itself.
        binding = ReserveCheckedinBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        logProvide()

        super.onDestroyView()

        // Cleared so the view hierarchy is not held after destruction; getBinding throws from here
        // until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logProvide()

        super.onViewCreated(view, savedInstanceState)

        getBinding().recyclerviewReserveConfirmation.adapter = componentsAdapter

        getBinding().buttonCheckedinBookAnother.setOnClickListener {
            onBookAnotherClicked(it)
        }
    }

    override fun onResume() {
        logProvide()

        super.onResume()

        // init
        logDebug { "stateMachine.submit(ReserveConfirmationCheckedInAction.Init($reservation)" }
        // Runs on every resume, not only the first, so coming back to this screen submits Init
        // again with the same reservation.
        stateMachine.submitAction(ReserveConfirmationCheckedInAction.Init(reservation))
    }
    // endregion lifecycle

    // region private methods
    private fun getBinding() = binding!!

    private fun showLoadingView() {
        logProvide()

        getBinding().loadingWheel.visibility = View.VISIBLE
    }

    private fun hideLoadingView() {
        logProvide()

        getBinding().loadingWheel.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        logProvide { "message=$message" }

        val view = getBinding().coordinatorLayout
        view.showSnackbar(message)
    }

    private fun onBookAnotherClicked(view: View) {
        logDebug { "CLICK: buttonCheckedinBookAnother Book Another Class" }
        stateMachine.submitAction(ReserveConfirmationCheckedInAction.BookAnother)
    }
    // endregion private methods

    // region private fields and properties

    var state: ReserveConfirmationCheckedInState by
        Delegates.observable(ReserveConfirmationCheckedInState.Ready) { _, _, newValue ->
            logDebug { "state=$newValue" }

            // Work waits until the lifecycle is at least RESUMED, so a state set while paused or
            // stopped is drawn after the next resume, when the binding exists again.
            lifecycleScope.launchWhenResumed {
                logDebug { "lifecycleScope.launchWhenResumed" }

                // The initial Ready value never reaches this block, because an observable delegate
                // only calls back on assignment; an assigned Ready would fall into the else
                // branch.
                when (newValue) {
                    is ReserveConfirmationCheckedInState.Loading -> {
                        logDebug { "ReserveConfirmationCheckedInState.Loading" }

                        showLoadingView()
                    }

                    is ReserveConfirmationCheckedInState.HideLoading -> {
                        logDebug { "ReserveConfirmationCheckedInState.HideLoading" }

                        hideLoadingView()
                    }

                    is ReserveConfirmationCheckedInState.Message -> {
                        logDebug { "ReserveConfirmationCheckedInState.Message" }

                        // Hiding the wheel first means a Message also ends a visible Loading
                        // state.
                        hideLoadingView()
                        showMessage(newValue.message)
                    }

                    is ReserveConfirmationCheckedInState.ComponentsUpdated -> {
                        logDebug { "ReserveConfirmationCheckedInState.ComponentsUpdated" }

                        // Replaces the list contents without touching the loading wheel.
                        componentsAdapter.submit(newValue.components)
                    }

                    else -> {
                        logError { "unexpected state: $newValue" }
                    }
                }
            }
        }

    override fun onReserve(state: ReserveConfirmationCheckedInState) {
        // Assigning through the property rather than a backing field is what triggers the observer
        // above.
        this.state = state
    }

    // endregion private fields and properties

    companion object {
        // region constants
        private const val RESERVATION = "reservationKey"
        // endregion constants

        fun newInstance(reservation: Reservation): ReserveConfirmationCheckedInFragment {
            logProvide()

            // Stored under the same key that the reservation property reads back.
            val args = RESERVATION to reservation

            return ReserveConfirmationCheckedInFragment().withArgs(args)
        }
    }
}
