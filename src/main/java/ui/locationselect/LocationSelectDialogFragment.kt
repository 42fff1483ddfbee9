/*
 * Shows a dialog listing selectable locations and reports the outcome through the `onCancel` and
 * `onLocationSelected` callback properties. `onCreateView` inflates the binding. `onViewCreated`
 * then wires the adapter, the buttons and swipe-to-refresh, and collects the injected state
 * machine's flow for as long as the view lives. Each collected state's components are pushed into
 * the adapter on the default dispatcher. The non-cancelable flag comes from the constructor and
 * survives recreation through the saved instance state. Pressing OK asks the state machine to
 * confirm, then delivers a location, leaves the dialog open, or cancels.
 */
package ui.locationselect

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.adapter.ComponentAdapter
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.homelifestyleclub.R
import app.components.ComponentViewHolderFactory
import app.components2.ErrorTextComponent
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.withArgs
import app.ui.binding2.ComposableDialogBinding
import app.injection.Screen
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tracing.Logger
import app.ui.CenteringSmoothScroller
import app.ui.ComponentsStateHolder
import app.ui.DisplayHelper
import app.ui.LoadPhase
import javax.inject.Inject

class LocationSelectDialogFragment(nonCancelable: Boolean = false)
    : BaseDialogFragment()
    , Screen
{

    @Inject
    lateinit var viewModelFactory: DisplayHelper
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory
    @Inject
    lateinit var dispatcher: DispatcherProvider
    @Inject
    lateinit var viewEventLogger: ViewEventLogger
    @Inject
    lateinit var refreshEventRelay: ComponentsStateHolder
    @Inject
    lateinit var stateMachine: LocationSelectStateMachine
    @Inject
    lateinit var regionScrollDelegate: ScrollHelper
    @Inject
    lateinit var grittySmoothScroller: CenteringSmoothScroller

    // On recreation the fragment is rebuilt with the constructor default of false, so `onCreate`
    // restores the saved value before `onCreateDialog` reads it.
    private var nonCancelable: Boolean = nonCancelable
    // Holds a binding only between `onCreateView` and `onDestroyView`; reading `binding` outside
    // that window throws a `NullPointerException`.
    private var _binding: ComposableDialogBinding? = null
    var onCancel: (() -> Unit)? = null
    var onLocationSelected: ((location: Location) -> Unit)? = null
    // Keeps the current collection so that a new view cancels any earlier one before relaunching.
    private var collectJob: Job? = null
    // Lives as long as the fragment, not the view, so it is reattached to each new `RecyclerView`.
    private val componentAdapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory = componentFactory)
    }
    private val title : String? by lazy { arguments?.getString(TITLE_KEY) }
    private val subtitle : String? by lazy { arguments?.getString(SUBTITLE_KEY) }
    private val binding: ComposableDialogBinding get() = _binding!!

    init {
        Logger.logInit()
    }

    companion object {
        fun newInstance(title: String?, subtitle: String?): LocationSelectDialogFragment {
            Logger.logEvent { "title=$title, subtitle=$subtitle"}
            return LocationSelectDialogFragment().withArgs(TITLE_KEY to title, SUBTITLE_KEY to subtitle)
        }

        private const val TITLE_KEY = "TITLE_KEY"
        private const val SUBTITLE_KEY = "SUBTITLE_KEY"
        private const val NON_CANCELABLE_KEY = "NON_CANCELABLE_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let { nonCancelable = it.getBoolean(NON_CANCELABLE_KEY, nonCancelable) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(NON_CANCELABLE_KEY, nonCancelable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEvent()
        super.onViewCreated(view, savedInstanceState)

        binding.dialogRecyclerview.adapter = componentAdapter
        // Receives the prior and current component lists after each update so the delegate can
        // smooth-scroll to the first active entry.
        componentAdapter.onComponentsUpdated = { prior, current ->
            Logger.logTrace { "componentAdapter.onComponentsUpdated" }
            regionScrollDelegate.scrollToFirstActive(
                prior, current, binding.dialogRecyclerview, grittySmoothScroller
            )
        }
        // headers and footers
        binding.textDialogTitle.text = title?: getString(R.string.your_preferred_studio)
        // Without a subtitle argument, the subtitle view keeps its layout default visibility.
        subtitle?.let {
            binding.textDialogSubtitle.isVisible = true
            binding.textDialogSubtitle.text = it
        }

        binding.textDialogCancel.setOnClickListener { onCancelClicked(it) }
        binding.textDialogOk.setOnClickListener { onOkClicked(it) }
        binding.dialogSwipeToRefresh.isEnabled = true
        binding.dialogSwipeToRefresh.setOnRefreshListener { onSwipeRefresh() }
        // a non-cancelable dialog hides its cancel button
        if (!nonCancelable) {
            // Replaces the listener set above; both handlers call `onCancel` and then `dismiss`.
            binding.textDialogCancel.setOnClickListener { onCloseClicked(it) }
        } else {
            // `isInvisible` keeps the view's space in the layout, so the rest of the footer does
            // not shift.
            binding.textDialogCancel.isInvisible = true
        }

        // restart collecting for the new view
        collectJob?.cancel()
        // Launched in the view lifecycle scope, so collection stops when the view is destroyed.
        collectJob = viewLifecycleOwner.lifecycleScope.launch {
            // `catch` only sees upstream failures; after it runs the flow completes, and no
            // further states arrive until the view is recreated.
            stateMachine.stateFlow()
                .catch { ex ->
                    Logger.logError { "ex=$ex" }
                    // show the failure as a single error component
                    lifecycleScope.launch(dispatcher.defaultDispatcher) {
                        // The error component uses the fixed id "0" and replaces whatever the list
                        // showed. It is launched in the fragment's scope rather than the view's.
                        componentAdapter.updateComponents(
                            listOf(ErrorTextComponent("0", ErrorStrings.getExceptionMessage(ex)))
                        )
                    }
                }
                .collect { regionDialogState ->
                    Logger.logTrace { "collect regionDialogState=$regionDialogState" }
                    // Every state carries its own components. Only `Loading` also clears the swipe
                    // spinner, so a refresh stays visibly active until such a state is collected.
                    val updatedComponents = when (regionDialogState) {
                        is LocationSelectDialogState.Valid -> {
                            regionDialogState.components
                        }
                        is LocationSelectDialogState.Error -> {
                            regionDialogState.components
                        }
                        is LocationSelectDialogState.Loading -> {
                            binding.dialogSwipeToRefresh.isRefreshing = false
                            regionDialogState.components
                        }
                    }

                    // The component update runs on the default dispatcher, off the main thread,
                    // and is awaited, so states are applied in the order they arrive.
                    withContext(dispatcher.defaultDispatcher) {
                        componentAdapter.updateComponents(updatedComponents)
                    }
                }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger.logEvent()
        // Setting this before the dialog is built stops a non-cancelable dialog from being
        // dismissed by back press or an outside touch.
        isCancelable = !nonCancelable
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logEvent()
        // The fragment attaches the returned root itself, so the inflated view is not added to
        // `container`.
        _binding = ComposableDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logEvent()
        super.onDestroyView()
        // The callback captures `binding`, and the adapter outlives the view, so it is cleared
        // before `_binding` is dropped.
        componentAdapter.onComponentsUpdated = null
        _binding = null
    }

    private fun onCloseClicked(view: View) {
        Logger.logTrace { "CLICK: textDialogCancel" }
        onCancel?.invoke()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        Logger.logTrace { "CLICK: textDialogCancel" }
        onCancel?.invoke()
        dismiss()
    }

    private fun onOkClicked(view: View) {
        Logger.logTrace { "CLICK: textDialogOk" }
        // The confirmed state decides the outcome. A location is delivered and the dialog closes.
        // Without a location, a non-cancelable dialog stays open, and otherwise the result is
        // treated as a cancel.
        stateMachine.confirmSelection { dialogState ->
            val location = dialogState.location
            when {
                location != null -> {
                    onLocationSelected?.invoke(location)
                    dismiss()
                }
                nonCancelable -> {}
                else -> {
                    onCancel?.invoke()
                    dismiss()
                }
            }
        }
    }

    private fun onSwipeRefresh() {
        "SWIPE: dialogSwipeToReferesh - postEvent RefreshEvent.REFRESHING"
            .also { Logger.logEvent { it } }
        // The refresh is requested through the injected holder; the spinner started by the swipe
        // is stopped in the collector above.
        refreshEventRelay.send(LoadPhase.REFRESHING)
    }

}
