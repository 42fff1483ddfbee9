/*
 * Shows the options of one schedule filter group and hands the edited filter back to whoever
 * created the fragment. newInstance packs the filter, options and group into arguments and keeps a
 * result callback on the instance. onCreate unpacks them and sends them to the injected state
 * machine as Init. Updates given to onUpdate are stored in the observable state, and each is
 * applied once the fragment is started: component lists go to the adapter and titles to the
 * toolbar. Back clicks send CloseOptions, and each time the view is torn down the callback
 * receives the state machine's current filter.
 */
package schedule

import app.adapter.ComponentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.ui.binding2.FilterOptionsBinding
import app.injection.Screen
import javax.inject.Inject
import kotlin.properties.Delegates
import app.tabs.ThemeStore
import app.tracing.Logger

class FilterOptionsFragment : Fragment(), Screen, UpdateListener {

    companion object {
        private const val SCHEDULE_FILTER_KEY = "FilterOptionsFragment_SCHEDULE_FILTER_KEY"
        private const val SCHEDULE_FILTER_OPTIONS_KEY = "FilterOptionsFragment_SCHEDULE_FILTER_OPTIONS_KEY"
        private const val FILTER_TYPE_KEY = "FilterOptionsFragment_FILTER_TYPE_KEY"

        /**
         * The callback is set on the returned instance rather than in the arguments, so it exists
         * only on the object built here.
         */
        fun newInstance(
            scheduleFilter: ScheduleFilter,
            scheduleFilterOptions: ScheduleFilterOptions,
            filterType: ScheduleFilterGroup,
            onOptionsChange: (ScheduleFilter) -> Unit
        ): FilterOptionsFragment {
            Logger.logCall()
            return FilterOptionsFragment().withArgs(
                SCHEDULE_FILTER_KEY to scheduleFilter,
                SCHEDULE_FILTER_OPTIONS_KEY to scheduleFilterOptions,
                FILTER_TYPE_KEY to filterType,
            ).apply {
                this.onOptionsChange = onOptionsChange
            }
        }
    }

    init {
        Logger.logCreate()
    }

    @Inject
    lateinit var stateMachine: FilterOptionsStateMachine

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    /**
     * All three are read lazily on first use in onCreate; a missing key makes the !! throw there.
     */
    private val scheduleFilter by lazy {
        requireArguments().fbTypedParcelable<ScheduleFilter>(SCHEDULE_FILTER_KEY)!!
    }
    private val scheduleFilterOptions by lazy {
        requireArguments().fbTypedParcelable<ScheduleFilterOptions>(SCHEDULE_FILTER_OPTIONS_KEY)!!
    }
    private val filterType by lazy {
        requireArguments().fbTypedParcelable<ScheduleFilterGroup>(FILTER_TYPE_KEY)!!
    }
    /**
     * Non-null only from onCreateView until onDestroyView; requireBinding throws outside that
     * span.
     */
    private var binding: FilterOptionsBinding? = null
    var onOptionsChange: ((ScheduleFilter) -> Unit)? = null

    private val componentAdapter by lazy { ComponentAdapter(componentFactory) }

    override fun onUpdate(update: ScheduleFilterUpdate) {
        state = update
    }

    /**
     * Each assignment launches a coroutine that waits until the fragment is at least STARTED, so
     * an update arriving before the view exists is applied after onViewCreated. Cleared, the
     * initial value, is not applied because the observer runs only on assignment; assigning
     * Cleared later falls to the warning branch.
     */
    var state: ScheduleFilterUpdate by Delegates.observable(ScheduleFilterUpdate.Cleared) { _, _, it ->
        Logger.logVerbose { "state=$it" }

        lifecycleScope.launchWhenStarted {
            when (it) {
                is ScheduleFilterUpdate.ComponentsUpdated -> {
                    Logger.logVerbose { "ScheduleFilterUpdate.ComponentsUpdated" }
                    componentAdapter.submitComponents(it.components)

                }
                is ScheduleFilterUpdate.TitleUpdated -> {
                    Logger.logVerbose { "ScheduleFilterUpdate.TitleUpdated" }
                    requireBinding().optionsToolbarTitle.setText(it.title)
                }
                else -> Logger.logWarning { "unexpected state=${it}" }
            }
        }
    }

    /**
     * Init must go out here, before any view exists, so the state machine can start producing
     * updates that the state observer queues until start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logCall()
        super.onCreate(savedInstanceState)

        Logger.logVerbose { "stateMachine.submit(FilterOptionsAction.Init($scheduleFilter, $scheduleFilterOptions, $filterType))" }
        stateMachine.handleAction(
            FilterOptionsAction.Init(
                scheduleFilter = scheduleFilter,
                scheduleFilterOptions = scheduleFilterOptions,
                filterType = filterType
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logCall()
        binding = FilterOptionsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logCall()
        super.onViewCreated(view, savedInstanceState)

        // The toolbar takes the theme's primary color and the back icon its foreground color.
        requireBinding().optionsToolbar.setBackgroundColor(themePersistence.primaryColor)
        requireBinding().optionsToolbarBack.setColorFilter(themePersistence.primaryForegroundColor)
        requireBinding().optionsToolbarBack.setOnClickListener(::onBackClicked)

        // The adapter is the same lazy instance the state observer submits to, so components
        // submitted before this line are already in it.
        requireBinding().optionsList.adapter = componentAdapter
    }

    private fun onBackClicked(view: View) = Logger.logVerbose {
        "CLICK: optionsToolbarBack - stateMachine.submit(FilterOptionsAction.CloseOptions)"
    }.also {
        // Whatever closing does is decided by the state machine; this only logs and forwards the
        // click.
        stateMachine.handleAction(FilterOptionsAction.CloseOptions)
    }

    private fun requireBinding() = binding!!

    override fun onDestroyView() {
        Logger.logCall()
        // Runs on every view teardown, not only after a back click, and before binding is cleared.
        onOptionsChange?.invoke(stateMachine.snapshotScheduleFilter())
        super.onDestroyView()
        binding = null
    }
}
