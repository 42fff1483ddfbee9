/*
 * Shows the tracking consent settings as a non-cancelable bottom sheet whose content is a
 * RecyclerView of components built from consent copy text and two expand flags. Expand and
 * collapse emissions from the injected flow sources update the local flags and are forwarded to
 * the state machine as UpdateComponents intents. The state machine answers through onSheetEvent,
 * and assigning that event to the observed state switches the UI between loading and content,
 * rebuilds the list or dismisses the sheet. Each list submission, and the first show of the
 * dialog, recomputes the sheet height from the loading flag and both expand flags.
 */
package app.tracking2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.Component2
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.components.PanelState
import app.components.PerformanceTrackingSettingsHeaderComponent
import app.components.SectionExpandState
import app.components.StrictlyNecessarySettingsHeaderComponent
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.core.MixpanelTracker
import app.settings.TrackingSettings
import app.spacers.Divider
import app.spacers.Padding
import app.tracing.Logger
import app.ui.CollapsedBottomSheetFragment
import app.ui.DisplayHelper
import app.ui.FlowSource
import app.ui.setOnClickThrottled
import app.ui.showMultiLineSnackbar
import app.ui.binding2.ComplianceSheetBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.homelifestyleclub.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

import kotlin.properties.Delegates

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TrackingSettingsFragment : CollapsedBottomSheetFragment(), HasAndroidInjector,
    TrackingSheetListener {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>
    /**
     * Returns the injected dispatcher, so child fragments are injected through this fragment.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    @Inject
    lateinit var stateMachine: TrackingSettingsStateMachine

    @Inject
    lateinit var analyticsSettings: TrackingSettings

    @Inject
    lateinit var screenMetrics: DisplayHelper

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var performanceExpandedState: @JvmSuppressWildcards FlowSource<PanelState>

    @Inject
    lateinit var strictlyNecessaryExpandedState: @JvmSuppressWildcards FlowSource<SectionExpandState>

    private var _binding: ComplianceSheetBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set only by showLoading and showContent, and read by updateBottomSheetLayout to pick the
     * height and the collapsed or expanded state.
     */
    private var isLoading = false

    /**
     * Mirrors the last emission of performanceExpandedState; it is sent to the state machine and
     * used to size the sheet.
     */
    private var isPerformanceExpanded = false

    /**
     * Mirrors the last emission of strictlyNecessaryExpandedState, with the same two uses as
     * isPerformanceExpanded.
     */
    private var isStrictlyNecessaryExpanded = false

    /**
     * Integer arithmetic giving 90 percent of the screen height; for example, a height of 2000
     * gives 1800. The multiplication is done before the division so precision is lost only once.
     */
    private fun getMaxSheetHeight() = (screenMetrics.height * 90) / 100

    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onSheetEvent(event: TrackingSheetEvent) {
        // Assigning the event runs the observable callback on state, which applies it to the UI.
        state = event
    }

    /**
     * The callback runs after every assignment, including a repeat of the same event. It does not
     * run for the initial SheetClosed value. Each assignment launches its own coroutine, and
     * launchWhenStarted holds the view work until the fragment is at least STARTED, so binding is
     * touched only after start.
     */
    private var state: TrackingSheetEvent by Delegates.observable(TrackingSheetEvent.SheetClosed) { _, _, currentState ->
        Logger.instance.logInfo { "currentState=$currentState" }
        lifecycleScope.launchWhenStarted {
            when (currentState) {
                //start
                is TrackingSheetEvent.SheetClosed -> {
                    Logger.instance.logInfo { "TrackingSettingsState.Init" }
                }
                //loading
                is TrackingSheetEvent.Retry -> {
                    Logger.instance.logInfo { "TrackingSettingsState.Loading" }
                    showLoading()
                }
                //error
                is TrackingSheetEvent.SheetOpened -> {
                    Logger.instance.logInfo { "TrackingSettingsState.Error" }
                    showContent()
                }
                //message
                is TrackingSheetEvent.Message -> {
                    Logger.instance.logInfo { "TrackingSettingsState.Message" }
                    showContent()
                    showSnackbar(currentState.message)
                }
                //update components
                is TrackingSheetEvent.UpdateComponents -> {
                    // The list is built from the event's own copy and expand flags, while the
                    // sheet height later uses the fragment's fields set by the flows.
                    with(currentState) {
                        Logger.instance.logInfo { "TrackingSettingsState.UpdateComponents" }
                        showContent()
                        submitItems(
                            buildItems(
                                currentState.trackingConsentCopy,
                                currentState.isStrictlyNecessaryExpanded,
                                currentState.isPerformanceTrackingExpanded
                            )
                        )
                    }
                }
                //dismiss
                is TrackingSheetEvent.DismissBottomSheet -> {
                    currentState.apply {
                        Logger.instance.logInfo { "TrackingSettingsState.DismissBottomSheet" }
                        // Applies the event's tracking choice to Mixpanel before closing. This is
                        // the only place the sheet dismisses itself, since back and outside taps
                        // are disabled.
                        MixpanelTracker.setEventsEnabled(isTrackingEnabled)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Lazy, so componentFactory has already been injected when onViewCreated first reads the
     * adapter.
     */
    private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.instance.log()
        _binding = ComplianceSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.log()
        super.onViewCreated(view, savedInstanceState)
        binding.sheetRecyclerview.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.sheetRecyclerview.setHasFixedSize(true)
        binding.sheetRecyclerview.adapter = adapter
        // Sends ResetComponents so the state machine produces the first content. Until it answers,
        // the views keep their layout defaults.
        requestCookieSettings()
        // Each emission sets the flag and immediately sends both flags to the state machine. The
        // collection is tied to the fragment's lifecycleScope rather than the view's lifecycle.
        performanceExpandedState.flow.onEach {
            Logger.instance.logInfo { "onEach: ${it.name}" }
            isPerformanceExpanded = when (it) {
                PanelState.COLLAPSED -> {
                    false
                }
                PanelState.EXPANDED -> {
                    true
                }
            }
            saveSettings()
        }.launchIn(lifecycleScope)

        // Handles the strictly necessary section the same way as the performance panel, so every
        // toggle of either section sends a full UpdateComponents intent.
        strictlyNecessaryExpandedState.flow.onEach {
            Logger.instance.logInfo { "onEach: ${it.name}" }
            isStrictlyNecessaryExpanded = when (it) {
                SectionExpandState.COLLAPSED -> {
                    false
                }
                SectionExpandState.EXPANDED -> {
                    true
                }
            }
            saveSettings()
        }.launchIn(lifecycleScope)


        // Throttled so that rapid taps send CollapseComponents to the state machine fewer times.
        binding.sheetButton.setOnClickThrottled {
            Logger.instance.logInfo { "CLICK: sheetButton Save Settings Button!" }
            stateMachine.handleAction(TrackingComponentsIntent.CollapseComponents)
        }
    }

    /**
     * Shows the button and list and hides the spinner. The sheet is not resized here; that waits
     * for the next submitItems call.
     */
    private fun showContent() {
        Logger.instance.log()
        isLoading = false
        binding.loadingWheel.visibility = View.GONE
        binding.sheetButton.visibility = View.VISIBLE
        binding.sheetRecyclerview.visibility = View.VISIBLE
    }

    /**
     * Shows only the spinner. As with showContent, the new isLoading value affects the height only
     * when updateBottomSheetLayout next runs.
     */
    private fun showLoading() {
        Logger.instance.log()
        isLoading = true
        binding.loadingWheel.visibility = View.VISIBLE
        binding.sheetButton.visibility = View.GONE
        binding.sheetRecyclerview.visibility = View.GONE
    }

    private fun requestCookieSettings() {
        Logger.instance.log { "stateMachine.submit(TrackingSettingsAction.RetrieveCookieSettings)" }
        // Despite the log text, the action sent is ResetComponents.
        stateMachine.handleAction(TrackingComponentsIntent.ResetComponents)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger.instance.log()
        // The show listener keeps the dialog once it is shown, so sizing is deferred until then.
        // The cast assumes the superclass returns a BottomSheetDialog and throws
        // ClassCastException otherwise. Both callback methods are empty.
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { setBottomSheetDialog(it as BottomSheetDialog) }
            (this as BottomSheetDialog).behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    /**
     * Stores the dialog so later list submissions can resize it, then sizes it once right away.
     */
    private fun setBottomSheetDialog(dialog: BottomSheetDialog) {
        Logger.instance.log()
        bottomSheetDialog = dialog
        updateBottomSheetLayout()
    }

    private fun updateBottomSheetLayout() {
        Logger.instance.log()
        val bsDialog = bottomSheetDialog
        if (bsDialog == null) {
            Logger.instance.logInfo { "the bottomSheetDialog is null!" }
            return
        }
        // If the design_bottom_sheet container is not found, the method returns without changing
        // anything.
        val view = bsDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(view)
        val layoutParams = view.layoutParams
        // The branches are checked in order, so loading overrides both expand flags. With a
        // maximum of 1800: loading gives 300, both expanded give 1800, performance only gives
        // 1185, strictly necessary only gives 1260, and neither gives 950.
        val sheetHeight = when {
            isLoading -> {
                getMaxSheetHeight() / 6
            }
            isStrictlyNecessaryExpanded && isPerformanceExpanded -> {
                getMaxSheetHeight()
            }
            isPerformanceExpanded -> {
                ((getMaxSheetHeight() / 3) * 2) - 15
            }
            isStrictlyNecessaryExpanded-> {
                ((getMaxSheetHeight() / 3) * 2) + 60
            }
            else -> {
                ((getMaxSheetHeight() / 2) + 50)
            }
        }
        // The layout height is written back to the view so the new value takes effect.
        layoutParams.height = sheetHeight
        view.layoutParams = layoutParams
        // The peek height equals the fixed height, and the sheet can't be dragged, hidden or
        // cancelled. The user therefore leaves only through the DismissBottomSheet path.
        behavior.skipCollapsed = false
        behavior.isFitToContents = true
        behavior.isDraggable = false
        behavior.isHideable = false
        behavior.peekHeight = sheetHeight
        isCancelable = false
        // The sheet is collapsed while loading and expanded otherwise. Since the peek height
        // equals the full height, both states show the same height.
        if (isLoading) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun showSnackbar(message: String) {
        Logger.instance.log { "message=$message" }
        // Uses a long-duration snackbar anchored to the sheet root, and showMultiLineSnackbar lets
        // longer state machine messages wrap.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).showMultiLineSnackbar()
    }

    private fun saveSettings() {
        Logger.instance.log()
        // Both flags are always sent together, so the state machine receives the complete expand
        // state on every toggle.
        stateMachine.handleAction(
            TrackingComponentsIntent.UpdateComponents(
                isStrictlyNecessaryExpanded,
                isPerformanceExpanded
            )
        )
    }


    private fun submitItems(items: List<Component2?>) {
        Logger.instance.log()
        // After the list is handed to the adapter, the sheet is resized so the height matches the
        // current flags.
        adapter.submitList(items)
        updateBottomSheetLayout()
    }

    /**
     * Builds the list in a fixed order: spacer, header, body, divider, strictly necessary header
     * with an optional body, performance header with an optional body, and footer spacer. A null
     * copy gives empty body text. The ids are constant strings, so each item keeps the same id
     * between rebuilds.
     */
    private fun buildItems(
        trackingConsentCopy: TrackingConsentCopy?,
        isStrictlyNecessaryExpanded: Boolean,
        isPerformanceTrackingExpanded: Boolean
    ): MutableList<Component2> {
        Logger.instance.log {
            "trackingConsentCopy=$trackingConsentCopy, isStrictlyNecessaryExpanded=$isStrictlyNecessaryExpanded, isPerformanceTrackingExpanded=$isPerformanceTrackingExpanded"
        }
        val items = mutableListOf<Component2>()

        //title spacer
        Padding(
            id = "Title Spacer",
            height = 8
        ).also {
            items.add(it)
        }

        //header
        InstructorItem(
            id = "Privacy Header",
            content = getString(R.string.we_care),
            textStyle = R.style.Header4,
            textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
            horizontalPadding = 16,
        ).also {
            items.add(it)
        }

        //body
        InstructorItem(
            id = "Privacy Body",
            content = trackingConsentCopy?.settings ?: "",
            textStyle = R.style.Body2,
            textColorId = BackgroundColorId.ResourceColor(R.color.form_button_color),
            verticalPadding = 16,
            horizontalPadding = 16,
        ).also {
            items.add(it)
        }

        //div
        Divider(
            id = "Tracking Settings Divider",
            startMargin = 16,
            backgroundColorId = BackgroundColorId.ResourceColor(R.color.gray2)
        ).also {
            items.add(it)
        }

        //strictly necessary title
        StrictlyNecessarySettingsHeaderComponent(
            id = "Strictly Necessary Header",
            isIconExpanded = isStrictlyNecessaryExpanded,
            title = resources.getString(R.string.strictly_necessary),
            state = requireContext().resources.getString(R.string.active)
        ).also {
            items.add(it)
        }

        // The body row is added only when the section is expanded, so collapsing removes it and
        // the items below it shift up.
        if (isStrictlyNecessaryExpanded) {
            //strictly necessary body
            InstructorItem(
                id = "Strictly Necessary Body",
                content = trackingConsentCopy?.essential ?: "",
                textStyle = R.style.Label1,
                textColorId = BackgroundColorId.ResourceColor(R.color.form_button_color),
                verticalPadding = 4,
                horizontalPadding = 48,
                horizontalPaddingEnd = 16
            ).also {
                items.add(it)
            }
        }


        //performance tracking title
        PerformanceTrackingSettingsHeaderComponent(
            id = "Performance Tracking Header",
            isIconExpanded = isPerformanceTrackingExpanded,
            title = resources.getString(R.string.performance_tracking),
            isChecked = analyticsSettings.isAnalyticsEnabled
        ).also {
            items.add(it)
        }

        if (isPerformanceTrackingExpanded) {
            //performance tracking body
            InstructorItem(
                id = "Performance Tracking Body",
                content = trackingConsentCopy?.performance ?: "",
                textStyle = R.style.Label1,
                textColorId = BackgroundColorId.ResourceColor(R.color.form_button_color),
                verticalPadding = 4,
                horizontalPadding = 48,
                horizontalPaddingEnd = 16
            ).also {
                items.add(it)
            }
        }

        //footer spacer
        Padding(
            id = "Footer Spacer",
            height = 80,
        ).also {
            // The 80-high footer spacer keeps the last row clear of the button.
            items.add(it)
        }

        return items
    }

    override fun onDestroyView() {
        Logger.instance.log()
        super.onDestroyView()
        // Cleared after super so that binding access fails instead of holding the destroyed view.
        _binding = null
    }
}
