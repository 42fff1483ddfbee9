/*
 * Shows a filter screen made of a toolbar, a list of filter components and an apply button, all
 * driven by an injected ScheduleFilterStateMachine. newInstance packs the filter and its options
 * into the arguments. onCreate reads them back and sends an Init to the state machine before any
 * view exists. Button clicks send further FilterOptionsOutput values, and events come back through
 * onScheduleViewEvent into an observed state property. Each ComponentsUpdated event then refreshes
 * the list and the apply button label once the fragment is started.
 */
package schedule

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.injection.Screen
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.binding2.ScheduleFilterBinding
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.homelifestyleclub.R
import kotlin.properties.Delegates
import javax.inject.Inject

/**
 * The injected fields must be set before onCreate, because onCreate uses stateMachine at once and
 * lateinit access would otherwise throw.
 */
class ScheduleFilterFragment : Fragment(), ComponentsListener, Screen {
    init {
        Logger.instance.logCreate()
    }

    //region binding
    private var binding: ScheduleFilterBinding? = null
    /**
     * Throws a NullPointerException outside the view's lifetime, before onCreateView or after
     * onDestroyView clears binding.
     */
    private fun requireBinding(): ScheduleFilterBinding = binding!!
    //endregion

    @Inject
    lateinit var stateMachine: ScheduleFilterStateMachine
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory
    @Inject
    lateinit var themePersistence: ThemeStore

    //region buttons
    private fun onApplyClick(it: View) {
        Logger.instance.logVerbose {
            "CLICK: buttonApplyFilters - stateMachine.submit(ScheduleFilterAction.ApplyFilter)"
        }
        stateMachine.handleAction(
            FilterOptionsOutput.Cancelled
        )
    }

    private fun onCloseClick(it: View) {
        Logger.instance.logVerbose {
            "CLICK: filterToolbarClose - stateMachine.submit(ScheduleFilterAction.CloseFilter)"
        }
        stateMachine.handleAction(
            FilterOptionsOutput.Confirmed
        )
    }

    private fun onResetClick(it: View) {
        Logger.instance.logVerbose {
            "CLICK: filterToolbarReset - stateMachine.submit(ScheduleFilterAction.ResetFilter)"
        }
        stateMachine.handleAction(
            FilterOptionsOutput.Dismissed
        )
    }
    //endregion

    //region lifecycle events
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.logInfo()
        super.onViewCreated(view, savedInstanceState)
        requireBinding().apply {
            // Colours are read from the theme store each time a view is created.
            filterToolbar.setBackgroundColor(themePersistence.primaryColor)
            filterToolbarClose.setColorFilter(themePersistence.primaryForegroundColor)
            buttonApplyFilters.setOnClickListener(::onApplyClick)
            filterToolbarClose.setOnClickListener(::onCloseClick)
            filterToolbarReset.setOnClickListener(::onResetClick)
            // The adapter is lazy and outlives the view, so a recreated list reattaches to the
            // same adapter and its last submitted list.
            filterList.adapter = componentsAdapter
        }
    }

    override fun onScheduleViewEvent(state: ScheduleViewEvent) {
        // The assignment goes through the observable delegate below, which schedules the UI
        // update.
        this.state = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.instance.logInfo()
        super.onCreate(savedInstanceState)
        // Both lazy argument readers run here, so a missing or mistyped argument throws during
        // onCreate.
        stateMachine.handleAction(
            FilterOptionsOutput.Init(scheduleFilter, scheduleFilterOptions)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.instance.logInfo()
        binding = ScheduleFilterBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        Logger.instance.logInfo()
        super.onDestroyView()
        // Once this is cleared, requireBinding throws until onCreateView runs again.
        binding = null
    }
    //endregion

    //region state handling
    private var state: ScheduleViewEvent by Delegates.observable(ScheduleViewEvent.Idle) { property, oldValue, newValue ->
        Logger.instance.logVerbose { "state=$newValue" }
        // applies the new state from the fragment's lifecycle scope
        lifecycleScope.launchWhenStarted {
            // The body runs under launchWhenStarted, so an event sent during onCreate waits until
            // the fragment is started and the binding exists. Any event other than
            // ComponentsUpdated is only logged as a warning.
            when (newValue) {
                is ScheduleViewEvent.ComponentsUpdated -> {
                    Logger.instance.logVerbose { "ScheduleFilterState.ComponentsUpdated" }

                    componentsAdapter.submitList(
                        newValue.components
                    )

                    // For example, a selectionCount of 3 formats apply_with_count with 3, while 0
                    // falls back to the plain apply string.
                    requireBinding().buttonApplyFilters.text =
                        if (newValue.selectionCount > 0)
                            getString(R.string.apply_with_count, newValue.selectionCount)
                        else
                            getString(R.string.apply)
                }
                else -> {
                    Logger.instance.logWarning {
                        "unexpected state=$newValue"
                    }
                }
            }
        }
    }
    //endregion

    //region arguments
    private val scheduleFilterArgument: ScheduleFilter by lazy {
        val bundle = requireArguments()
        // API 33 and newer use the typed getParcelable. Older versions read an untyped Parcelable
        // and safe-cast it, so a value of the wrong type becomes null.
        val parcelable: ScheduleFilter? = if (SDK_INT >= TIRAMISU) {
            bundle.getParcelable(
                SCHEDULE_FILTER_KEY,
                ScheduleFilter::class.java
            )
        } else {
            bundle.getParcelable<Parcelable>(SCHEDULE_FILTER_KEY) as? ScheduleFilter
        }
        // A null value throws here; lazy caches only a successful result.
        parcelable!!
    }

    private val scheduleFilterOptionsArgument: ScheduleFilterOptions by lazy {
        val bundle = requireArguments()
        val parcelable: ScheduleFilterOptions? = if (SDK_INT >= TIRAMISU) {
            bundle.getParcelable(
                SCHEDULE_FILTER_OPTIONS_KEY,
                ScheduleFilterOptions::class.java
            )
        } else {
            bundle.getParcelable<Parcelable>(SCHEDULE_FILTER_OPTIONS_KEY) as? ScheduleFilterOptions
        }
        parcelable!!
    }
    //endregion

    //region convenience accessors
    private val scheduleFilter: ScheduleFilter
        get() = scheduleFilterArgument

    private val scheduleFilterOptions: ScheduleFilterOptions
        get() = scheduleFilterOptionsArgument
    //endregion

    //region Component function implementations
    private val componentsAdapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }
    //endregion

    companion object {
        /**
         * newInstance and the lazy readers share these bundle keys.
         */
        private const val SCHEDULE_FILTER_KEY =
            "ScheduleFilterFragment_SCHEDULE_FILTER_KEY"
        private const val SCHEDULE_FILTER_OPTIONS_KEY =
            "ScheduleFilterFragment_SCHEDULE_FILTER_OPTIONS_KEY"

        //region static builders
        fun newInstance(
            scheduleFilter: ScheduleFilter,
            scheduleFilterOptions: ScheduleFilterOptions,
        ): ScheduleFilterFragment {
            Logger.instance.logInfo()
            // withArgs stores both values under the keys above, where the argument readers look
            // for them as Parcelables.
            return ScheduleFilterFragment().withArgs(
                SCHEDULE_FILTER_KEY to scheduleFilter,
                SCHEDULE_FILTER_OPTIONS_KEY to scheduleFilterOptions,
            )
        }
        //endregion
    }
}
