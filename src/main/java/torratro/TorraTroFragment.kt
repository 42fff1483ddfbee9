/*
 * Shows a toolbar, a list of components and a button for one reservation, all driven by states the
 * state machine pushes through accept. Each assignment to state goes through
 * StateDelegate.afterChange, which launches a coroutine that applies the state only once the
 * fragment is started. A count update changes the toolbar title, while a view state toggles the
 * loading wheel, fills the adapter or shows a snackbar. onStart sends the initial action to the
 * state machine, and the button sends another. The binding exists only from onCreateView to
 * onDestroyView, so every view access must fall inside that window.
 */
package torratro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.ui.ComponentsUpdated
import app.ui.EmptyState
import app.ui.InitialState
import app.ui.Message
import app.ui.StartState
import app.ui.StateConsumer
import app.ui.StopState
import app.ui.binding2.ToolbarWithButtonBinding
import app.ui.showSnackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentAdapter
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Screen that lists the add-ons bought for one reservation; it renders whatever
 * TorraTroState the injected state machine writes into state.
 */
class TorraTroFragment : ToolbarFragment(), StateConsumer<TorraTroState>, Screen {
    init { Logger.logInit() }

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the destroyed
     * view hierarchy is not kept alive.
     */
    private var binding: ToolbarWithButtonBinding? = null

    /**
     * Read lazily on first access; the `!!` throws if the fragment was created without the key,
     * for example not through newInstance.
     */
    val reservationId by lazy {
        requireArguments().getString(RESERVATION_ID_KEY)!!
    }

    val locationId by lazy {
        requireArguments().getString(LOCATION_ID_KEY)!!
    }

    /**
     * getBoolean yields false when the key is absent.
     */
    val isHistory by lazy {
        requireArguments().getBoolean(IS_HISTORY_KEY)
    }

    val adapter by lazy {
        ComponentAdapter(componentFactory)
    }

    @Inject
    lateinit var stateMachine: TorraTroStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    /**
     * Starts as View(StopState); every later assignment, including the one in accept, triggers
     * StateDelegate.afterChange.
     */
    var state: TorraTroState by StateDelegate(TorraTroState.View(StopState), this)

    override fun accept(state: TorraTroState) {
        this.state = state
    }

    /**
     * Observable delegate that turns each newly assigned state into a UI update on the fragment.
     */
    class StateDelegate(
        initialValue: TorraTroState,
        private val fragment: TorraTroFragment
    ) : ObservableProperty<TorraTroState>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: TorraTroState,
            newValue: TorraTroState
        ) {
            Logger.logTrace { "state=$newValue" }
            // the UI update runs on the fragment's lifecycle scope
            fragment.lifecycleScope.launchWhenStarted {
                when (newValue) {
                    is TorraTroState.AddonsCountUpdated -> {
                        Logger.logInfo { "TorraTroState.AddonsCountUpdated" }
                        // For example, a count of 3 is formatted into add_ons_with_count, and the
                        // result replaces the title set from titleResId.
                        val title = fragment.getString(R.string.add_ons_with_count, newValue.count)
                        fragment.requireBinding().toolbar.toolbarTitle.text = title
                    }

                    is TorraTroState.View -> {
                        Logger.logInfo { "TorraTroState.View state=${newValue.viewState}" }
                        when (val viewState = newValue.viewState) {
                            is EmptyState -> {
                                // EmptyState shows the wheel and StartState hides it; the other
                                // view states leave it as it is.
                                fragment.requireBinding().loadingWheel.visibility = View.VISIBLE
                            }

                            is StartState -> {
                                fragment.requireBinding().loadingWheel.visibility = View.GONE
                            }

                            is ComponentsUpdated -> {
                                // The adapter receives the whole component list each time, not a
                                // delta.
                                fragment.adapter.submitList(viewState.components)
                            }

                            is Message -> {
                                val container = fragment.requireBinding().container
                                container.showSnackbar(viewState.text)
                            }

                            else -> {
                                // Any other UiEvent only logs; this includes the initial
                                // StopState.
                                Logger.logWarn { "unexpected viewState=$viewState" }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * ui
     */
    override val titleResId = R.string.add_ons
    override fun isNavigationUpEnabled() = true

    override fun onStart() {
        Logger.logTrace()
        super.onStart()
        Logger.logInfo { "stateMachine.submit(TorraTroAction.View(Init))" }
        // Runs on every start, so coming back to the screen sends the initial action again,
        // together with isHistory.
        stateMachine.handleAction(AddonsBuyPageState2.ViewState(InitialState, isHistory))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logTrace()
        super.onViewCreated(view, savedInstanceState)

        requireBinding().recyclerView.adapter = adapter
        // In history mode the button is hidden, although its text and listener are still set
        // below.
        if (isHistory) {
            requireBinding().fragmentButton.visibility = View.GONE
        }
        requireBinding().fragmentButton.text = getString(R.string.purchase_another_add_on)
        requireBinding().fragmentButton.setOnClickListener {
            Logger.logInfo { "CLICK: fragmentButton - stateMachine.submit(TorraTroAction.BuyAnother)" }
            // The result of the click comes back only through accept.
            stateMachine.handleAction(AddonsBuyPageState2.Empty)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logTrace()
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = ToolbarWithButtonBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        Logger.logTrace()
        super.onDestroyView()
        binding = null
    }

    /**
     * Throws if it is called outside the view's lifetime.
     */
    private fun requireBinding() = binding!!

    companion object {
        /**
         * Each key is suffixed with the class name so it stays distinct inside the arguments
         * bundle.
         */
        const val RESERVATION_ID_KEY = "RESERVATION_ID_KEY+TorraTroFragment"
        const val LOCATION_ID_KEY = "LOCATION_ID_KEY_KEY+TorraTroFragment"
        const val IS_HISTORY_KEY = "IS_HISTORY_ID_KEY+TorraTroFragment"
        /**
         * Stores all three arguments; callers that omit isHistory get false, which keeps the
         * button visible.
         */
        fun newInstance(reservationId: String, locationId: String, isHistory: Boolean = false): TorraTroFragment {
            Logger.logTrace { "reservationId=$reservationId, locationId=$locationId" }
            return TorraTroFragment().withArgs(
                RESERVATION_ID_KEY to reservationId,
                LOCATION_ID_KEY to locationId,
                IS_HISTORY_KEY to isHistory,
            )
        }
    }
}
