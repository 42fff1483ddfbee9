/*
 * Shows a dialog for picking locations, drawing its rows from a state machine's state flow and
 * passing the confirmed choice to resultListener. onCreateView inflates the binding. onViewCreated
 * attaches the shared adapter, wires cancel, OK and swipe-to-refresh, and starts collecting
 * states, each of which replaces the adapter's component list. A swipe does not reload anything
 * itself: it posts REFRESHING to the injected ComponentsStateHolder. onDestroyView clears the
 * adapter callback and the binding, so view access is valid only between onCreateView and
 * onDestroyView.
 */
package ui.locationselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.components.ComponentViewHolderFactory
import app.components2.ErrorTextComponent
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.injection.Screen
import app.tracing.Logger
import app.ui.CenteringSmoothScroller
import app.ui.ComponentsStateHolder
import app.ui.LoadPhase
import app.ui.binding2.ComposableDialogBinding
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentAdapter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiLocationSelectDialogFragment : BaseDialogFragment(), Screen {

    init {
        Logger.logCreate()
    }

    private var binding: ComposableDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * binding is null outside that window.
     */
    private val requireBinding: ComposableDialogBinding
        get() = binding!!

    @Inject
    lateinit var stateMachine: MultiLocationSelectDialogStateMachine

    /**
     * Kept so that a later onViewCreated can cancel the previous collection before starting a new
     * one.
     */
    private var regionJob: Job? = null

    /**
     * Set by the caller; when null, a confirmed choice is dropped, but the dialog still dismisses.
     */
    var resultListener: ((SelectionState) -> Unit)? = null

    @Inject
    lateinit var dispatcher: DispatcherProvider

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    /**
     * Lazy, because componentFactory is field-injected after construction; the one adapter
     * outlives each view and is reattached in onViewCreated.
     */
    private val componentAdapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    @Inject
    lateinit var regionScrollDelegate: ScrollHelper

    @Inject
    lateinit var grittySmoothScroller: CenteringSmoothScroller

    @Inject
    lateinit var refreshEventRelay: ComponentsStateHolder

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    private fun onCancelClicked(view: View?) {
        Logger.logDebug { "CLICK: textDialogCancel" }
        dismiss()
    }

    private fun onOkClicked(view: View?) {
        Logger.logDebug { "CLICK: textDialogOk" }
        // Dismissal happens inside the callback, so the dialog stays open until the state machine
        // reports which kind of selection was made.
        stateMachine.submitSelection {
            when (it) {
                is Selection.Locations -> {
                    Logger.logDebug { "Confirmation.LocationSelected" }
                    resultListener?.invoke(SelectionState.Locations(it.locations))
                }
                is Selection.RegionScope -> {
                    Logger.logDebug { "Confirmation.RegionSelected" }
                    resultListener?.invoke(SelectionState.Regions(it.region))
                }
                // A global selection dismisses the dialog without calling resultListener.
                Selection.Global -> Logger.logDebug { "Confirmation.Nothing" }
            }
            dismiss()
        }
    }

    private fun onRefreshRequested() {
        Logger.logDebug { "SWIPE: - dialogSwipeToRefresh postEvent RefreshEvent.REFRESHING" }
        refreshEventRelay.send(LoadPhase.REFRESHING)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logInfo()
        super.onViewCreated(view, savedInstanceState)
        requireBinding.dialogRecyclerview.adapter = componentAdapter
        // Gets the old and new lists so scrollToFirstActive can compare them and smooth-scroll the
        // list with the centering scroller.
        componentAdapter.onComponentsUpdated = { priorList, currentList ->
            Logger.logDebug { "componentAdapter.onComponentsUpdated" }
            regionScrollDelegate.scrollToFirstActive(
                priorList,
                currentList,
                requireBinding.dialogRecyclerview,
                grittySmoothScroller
            )
        }
        requireBinding.textDialogTitle.text = getString(R.string.change_location)
        requireBinding.textDialogCancel.setOnClickListener { view -> onCancelClicked(view) }
        requireBinding.textDialogOk.setOnClickListener { view -> onOkClicked(view) }
        requireBinding.dialogSwipeToRefresh.isEnabled = true
        requireBinding.dialogSwipeToRefresh.setOnRefreshListener { onRefreshRequested() }
        regionJob?.cancel()
        // Scoped to the view lifecycle, so collection stops when the view is destroyed.
        regionJob = viewLifecycleOwner.lifecycleScope.launch {

            // An upstream exception ends the flow; the list is replaced by a single error row (id
            // "0") carrying the exception's message.
            stateMachine.stateFlow().catch {
                Logger.logError() { "ex=$it" }
                lifecycleScope.launch(dispatcher.defaultDispatcher) {
                    componentAdapter.submitComponents(
                        arrayListOf(
                            ErrorTextComponent(
                                id = "0",
                                errorMessage = ErrorStrings.getExceptionMessage(it)
                            )
                        )
                    )
                }
            }.collect {
                Logger.logDebug { "collect regionDialogState=$it" }
                // Every state variant carries its own components; only Loading also stops the
                // swipe-to-refresh spinner.
                val components = when (it) {
                    is LocationSelectDialogState.Loading -> {
                        requireBinding.dialogSwipeToRefresh.isRefreshing = false
                        it.components
                    }
                    is LocationSelectDialogState.Valid -> {
                        it.components
                    }
                    is LocationSelectDialogState.Error -> {
                        it.components
                    }
                }
                // Each emitted state is submitted on the default dispatcher before the next one is
                // collected, so states reach the adapter in the order they were emitted.
                withContext(dispatcher.defaultDispatcher) {
                    componentAdapter.submitComponents(components)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.logInfo()
        binding = ComposableDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        Logger.logInfo()
        super.onDestroyView()
        // The adapter outlives the view, so its callback, which reads requireBinding, must be
        // cleared before binding is nulled.
        componentAdapter.onComponentsUpdated = null
        binding = null
    }
}
