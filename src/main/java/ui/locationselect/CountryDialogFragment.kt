/*
 * Shows a dialog listing countries from which the user picks one. The list given at construction
 * goes to the injected state machine when the view is created. The machine reports back through
 * onViewState, and each new state is handled in the fragment's lifecycle scope once started: it
 * toggles a spinner, requests further pages, fills the adapter or shows a snackbar. Tapping a
 * country row calls onCountrySelected and dismisses; OK asks the state machine to confirm and
 * dismisses; Cancel only dismisses. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ui.locationselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.Component
import app.adapter.ComponentAdapter
import app.adapter.ComponentFactory
import app.adapter.ComponentViewHolder
import app.components.ComponentViewHolderFactory
import app.components.CountrySelectComponent
import app.components.CountrySelectionViewHolder
import app.core.DispatcherProvider
import app.injection.Screen
import app.tracing.Logger.logEntry
import app.tracing.Logger.logTrace
import app.tracing.Logger.logVerbose
import app.ui.binding2.ComposableDialogBinding
import app.ui.showMultiLineSnackbar
import analytics.AnalyticsTracker
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Country
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

class CountryDialogFragment constructor(
    countryList: List<Country> = emptyList()
): BaseDialogFragment(), Screen, ViewStateListener {
    init {
        logEntry()
    }

    @Inject
    lateinit var viewModelFactory: ComponentViewHolderFactory

    /**
     * Must stay declared above adapterFactory. Property initializers run in order, so the
     * factory's init block overwrites this empty default with the constructor list; declared below
     * it, this line would reset the list to empty.
     */
    private var countries: List<Country> = emptyList()

    private val adapterFactory = object: ComponentFactory {

        init {
            logEntry()
            countries = countryList
        }

        override fun createViewHolder(viewType: Int, view: View): ComponentViewHolder<out Component> {
            logTrace()
            // viewType is ignored, so every row gets the same holder type; eventAnalytics is read
            // each time a holder is created, so it must be injected before the list renders.
            return CountrySelectionViewHolder(view, eventAnalytics)
        }
    }

    private val adapter = ComponentAdapter(
        componentFactory = adapterFactory
    )

    @Inject lateinit var stateMachine: CountryStateMachine
    @Inject lateinit var navigator: DispatcherProvider
    @Inject lateinit var eventAnalytics: AnalyticsTracker

    private var _binding: ComposableDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set by the caller; if it is null, tapping a row only dismisses the dialog.
     */
    var onCountrySelected: ((Country) -> Unit)? =null

    private fun populateCountries(list: List<Country>) {
        logTrace()
        adapter.submitList(
            list.map {  country ->
                logVerbose { "map: country=${country}" }
                CountrySelectComponent(
                    countryCode = country.countryInitials,
                    country = country.countryFullName,
                ) {
                    logVerbose { "CountryComponent(${country.countryInitials}, ${country.countryFullName})" }
                    // The callback runs before dismiss, so the caller receives the chosen country
                    // first.
                    onCountrySelected?.invoke(country)
                    dismiss()
                }
            }
        )

        // Buttons are looked up through view, which is null until onCreateView returns; listeners
        // are set again on every population, replacing earlier ones.
        view?.findViewById<TextView>(R.id.text_dialog_cancel)?.apply {
            setOnClickListener { onCancelClick(it) }
        }
        view?.findViewById<TextView>(R.id.text_dialog_ok)?.apply {
            setOnClickListener { onOkClick(it) }
        }
    }

    /**
     * Starts at 1 for the first load; each Closed state increments it before requesting, so the
     * first follow-up request asks for page 2.
     */
    var page: Int = 1

    private fun onCancelClick(view: View) {
        logVerbose { "CLICK: text_dialog_cancel" }
        dismiss()
    }

    private fun onOkClick(view: View) {
        logVerbose { "CLICK: text_dialog_ok" }
        stateMachine.confirmSelection() { state ->
            logVerbose { "stateMachine.postOkClicked country=${state.country}" }
        }
        // Dismiss follows confirmSelection directly rather than waiting in its callback.
        dismiss()
    }

    override fun onViewState(viewState: ViewState) {
        state = viewState
    }

    /**
     * Every assignment, including a repeat of the same state, launches a coroutine that waits
     * until the fragment is started, so states set while stopped are handled after it starts.
     */
    var state: ViewState by Delegates.observable(initialValue = ViewState.Loading) { _, _, newState ->
        logVerbose { "currentState=${newState}" }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                ViewState.Loading -> {
                    logVerbose { "CountryState.Init" }
                }
                ViewState.Hidden -> {
                    logVerbose { "CountryState.Loading" }
                    showSpinner()
                }
                is ViewState.Closed -> {
                    logVerbose { "CountryState.Success" }
                    showSpinner()
                    // request the next page
                    stateMachine.requestPage(page = ++page)
                }
                is ViewState.Idle -> {
                    logVerbose { "CountryState.Finished" }
                    // Idle reads the full list back from the state machine rather than using the
                    // constructor list.
                    populateCountries(stateMachine.getCountries())
                    hideSpinner()
                }
                is ViewState.Message -> {
                    logVerbose { "CountryState.Message" }
                    showSnackbar(newState.message)
                }
            }
        }
    }

    private fun hideSpinner() {
        logTrace()
        binding.loadingWheel.visibility = View.GONE
    }

    private fun showSpinner() {
        logTrace()
        binding.loadingWheel.visibility = View.VISIBLE
        // Raises the wheel above its sibling views so the list cannot cover it.
        binding.loadingWheel.bringToFront()
    }

    private fun showSnackbar(message: String) {
        logTrace { "message=${message}" }
        val snackbar = Snackbar.make(binding.dialogRootConstraintLayout, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logTrace()
        _binding = ComposableDialogBinding.inflate(inflater, container, false)
        binding.dialogRecyclerview.adapter = adapter
        binding.textDialogTitle.text = getString(R.string.select_country)

        // The constructor list is pushed first so the emptiness check below decides between
        // showing it at once through Idle and loading the current page through Hidden.
        stateMachine.replaceCountries(countries)
        if (stateMachine.getCountries().isNotEmpty()) {
            logVerbose { "we have already loaded the Country list" }
            stateMachine.handleAction(ViewState.Idle)
        } else {
            logVerbose { "load the Country list -- stateMachine.submit(CountryState.Loading, page=${page})" }
            stateMachine.handleAction(ViewState.Hidden, page)
        }

        return binding.root
    }

    override fun onDestroyView() {
        logTrace()
        super.onDestroyView()
        // Cleared after super so the fragment does not hold the destroyed view's binding.
        _binding = null
    }
}
