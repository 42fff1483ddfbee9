/*
 * Shows an add-ons purchase page as a list of components under a toolbar that carries a cart icon,
 * driven by states from an injected state machine. onStart sends an initial view action to the
 * machine, which answers through accept. accept stores the state in an observable property whose
 * callback applies it to the views once the fragment is started. View states toggle the loading
 * wheel, refresh the adapter or show a snackbar, while cart states repaint the cart icon and
 * rebind its click so that it sends a cart action back to the machine.
 */
package torratro

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.adapter.ComponentAdapter
import app.checkout.PurchasePage
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tabs.ThemeStore
import app.tracing.Logger.logCreate
import app.tracing.Logger.logEnter
import app.tracing.Logger.logMessage
import app.tracing.Logger.logUnexpected
import app.ui.ComponentsUpdated
import app.ui.EmptyState
import app.ui.InitialState
import app.ui.Message
import app.ui.StartState
import app.ui.StateConsumer
import app.ui.StopState
import app.ui.showSnackbar
import app.ui.binding2.FragmentToolbarBinding
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

class AddonsBuyPageFragment : ToolbarFragment(), StateConsumer<AddonsBuyPageState>, Screen {

    init {
        logCreate()
    }

    private val isBackEnabled: Boolean = true
    override fun isNavigationUpEnabled(): Boolean = isBackEnabled

    private var binding: FragmentToolbarBinding? = null
    @Inject lateinit var themePersistence: ThemeStore
    override val titleResId: Int
        get() = addOnsTitleResId
    private val addOnsTitleResId: Int = R.string.add_ons

    @Inject lateinit var stateMachine: AddonsBuyPageStateMachine
    @Inject lateinit var eventLogger: ViewEventLogger

    /**
     * Read lazily so requireArguments runs after newInstance has attached the bundle, and the !!
     * makes a missing or wrongly typed entry throw on first access.
     */
    private val addonsPageStateLazy: PurchasePage.AddOnsPage by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33 on
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ADDONS_PAGE_STATE_KEY, PurchasePage.AddOnsPage::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ADDONS_PAGE_STATE_KEY) as? PurchasePage.AddOnsPage
        }
        parcelable!!
    }
    val addonsPageState: PurchasePage.AddOnsPage
        get() = addonsPageStateLazy

    /**
     * Lazy, so the injected componentFactory is read only when the adapter is first used, in
     * onViewCreated or on a components update.
     */
    private val adapterLazy: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

    @Inject lateinit var componentFactory: ComponentViewHolderFactory

    /**
     * Every assignment, including a repeat of the same value, launches a coroutine that waits
     * until the lifecycle is at least STARTED before touching views. States delivered while
     * stopped are therefore applied once the fragment restarts.
     */
    var state: AddonsBuyPageState by Delegates.observable<AddonsBuyPageState>(AddonsBuyPageState.View(StopState)) { _, _, newState ->
        logEnter { "state=$newState" }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is AddonsBuyPageState.View -> {
                    logMessage { "AddonsBuyPageState.View state=${newState.viewState}" }
                    val viewState = newState.viewState

                    // EmptyState shows the loading wheel and StartState hides it; UiEvent types
                    // other than the four handled here are only logged.
                    when (viewState) {
                        is EmptyState -> {
                            requireBinding().loadingWheel.visibility = View.VISIBLE
                        }
                        is StartState -> {
                            requireBinding().loadingWheel.visibility = View.GONE
                        }
                        is ComponentsUpdated -> {
                            adapterLazy.updateComponents(viewState.components)
                        }
                        is Message -> {
                            requireBinding().container.showSnackbar(viewState.text)
                        }
                        else -> {
                            logUnexpected { "unexpected viewState=$viewState" }
                        }
                    }
                }
                is AddonsBuyPageState.CartState -> {
                    logMessage { "AddonsBuyPageState.CartState" }
                    bindCartState(newState)
                }
            }
        }
    }

    /**
     * The state machine's output lands here, and assigning through the property triggers the
     * observable callback above.
     */
    override fun accept(state: AddonsBuyPageState) {
        this.state = state
    }

    companion object {
        private const val ADDONS_PAGE_STATE_KEY = "ADDONS_PAGE_STATE_KEY"

        /**
         * Putting the page into the arguments lets addonsPageState read it back, including after
         * the system recreates the fragment.
         */
        fun newInstance(addonsPageState: PurchasePage.AddOnsPage): AddonsBuyPageFragment {
            logEnter { "addonsPageState=$addonsPageState" }
            return AddonsBuyPageFragment().withArgs(ADDONS_PAGE_STATE_KEY to addonsPageState)
        }
    }

    /**
     * Throws a NullPointerException if called outside the span from onCreateView to onDestroyView.
     */
    private fun requireBinding() = binding!!

    /**
     * The listener captures this CartState, so a tap reports the isCartEmpty value of the most
     * recently bound state.
     */
    private fun bindCartState(state: AddonsBuyPageState.CartState) {
        logEnter()
        requireBinding().toolbar.primaryToolbarIcon.setOnClickListener { view -> onCartClicked(state, view) }

        // The cart icon is a layer list whose body and badge layers take different theme colors,
        // so it is rebuilt and each layer is tinted separately. Any other icon is tinted as a
        // whole through setColorFilter.
        if (state.iconId == R.drawable.ic_cart) {
            requireBinding().toolbar.primaryToolbarIcon.colorFilter = null
            requireBinding().toolbar.primaryToolbarIcon.colorFilter = null
            val cart = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cart) as LayerDrawable
            val cartBackground = cart.findDrawableByLayerId(R.id.cart_drawable) as Drawable
            val cartBadge = cart.findDrawableByLayerId(R.id.cart_badge) as GradientDrawable

            cartBackground.setTint(themePersistence.getPrimaryForegroundColor())
            cartBadge.setColor(themePersistence.getSecondaryColor())

            requireBinding().toolbar.primaryToolbarIcon.setImageDrawable(cart)
        } else {
            requireBinding().toolbar.primaryToolbarIcon.setColorFilter(themePersistence.getPrimaryForegroundColor())
            requireBinding().toolbar.primaryToolbarIcon.setImageResource(state.iconId)
        }
    }

    private fun onCartClicked(state: AddonsBuyPageState.CartState, view: View) {
        logMessage { "CLICK: primaryToolbarIcon - stateMachine.submit(AddonsBuyPageAction.CartTapped(${state.isCartEmpty}))" }
        stateMachine.handleAction(AddonsBuyPageAction.CartTapped(state.isCartEmpty))
    }

    override fun onStart() {
        logEnter()
        super.onStart()

        logMessage { "stateMachine.submit(AddonsBuyPageAction.View(Init))" }
        // Sent on every start, so returning from the background asks the machine for the initial
        // view state again.
        stateMachine.handleAction(AddonsBuyPageAction.View(InitialState))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logEnter()
        super.onViewCreated(view, savedInstanceState)

        requireBinding().container.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.white))

        requireBinding().recyclerviewFragmentToolbar.adapter = adapterLazy

        // Until a CartState arrives, the icon shows the empty cart and has no click listener.
        requireBinding().toolbar.primaryToolbarIcon.setImageResource(R.drawable.ic_cart_empty)
        requireBinding().toolbar.primaryToolbarIcon.visibility = View.VISIBLE
        requireBinding().toolbar.primaryToolbarIcon.contentDescription = resources.getString(R.string.cart_button_content_description)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        logEnter()
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentToolbarBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        logEnter()
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance may outlive
        // it, for example on the back stack.
        binding = null
    }
}
