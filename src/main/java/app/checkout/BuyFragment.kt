/*
 * Hosts a buy screen that turns user input and lifecycle steps into BuyAction values for the
 * injected BuyStateMachine, and renders each BuyEvent it receives through onEvent. newInstance
 * stores the launch arguments under the companion keys, and lazy properties read them back.
 * onCreate uses them to dispatch a first InitBuyPage when a location id was given. Each event
 * assigned to the observable state starts a coroutine that waits until the fragment is started and
 * then updates the loading wheel, product list, location label, snackbars, location dialog or
 * toolbar cart icon. Most of these render steps read the view binding, which exists only between
 * onCreateView and onDestroyView.
 */
package app.checkout

import analytics.AnalyticsTracker
import analytics.UserAction
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ClassTags
import com.caldano.gritty.repository.models.Location
import com.caldano.homelifestyleclub.R
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.ui.binding2.BuyBinding
import app.injection.Screen
import javax.inject.Inject
import kotlin.properties.Delegates
import ui.locationselect.LocationSelectDialogFragment
import app.navigation.ToolbarFragment
import app.adapter.Component2
import app.adapter.ComponentAdapter
import button.ButtonStyle
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.SnackbarShower
import app.ui.showMultiLineSnackbar

/**
 * Primary view for the buy flow organized by location, which gives users the ability to
 *  filter studios by location and view offerings tied to current location.
 */
class BuyFragment :
    ToolbarFragment(),
    Screen,
    BuyEventListener {

    /**
     * Receives every BuyAction the fragment produces. It must be injected before onCreate, which
     * already dispatches to it; otherwise the lateinit access throws.
     */
    @Inject
    lateinit var buyStateMachine: BuyStateMachine

    /**
     * Factory used by the product adapter to create component views.
     */
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    /**
     * Shows activity-event snackbars in the coordinator layout, while BuyEvent.Message text goes
     * through Snackbar directly in showSnackbar.
     */
    @Inject
    lateinit var snackBarProxy: SnackbarShower

    /**
     * Records the location filter tap as a user action before the dialog opens.
     */
    @Inject
    lateinit var eventAnalytics: AnalyticsTracker

    /**
     * Supplies the toolbar icon colours: primary foreground for the icon or cart layer, and
     * secondary for the cart badge.
     */
    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var eventLogger: ViewEventLogger

    init {
        // Logs every instance creation, including instances the system recreates with their saved
        // arguments.
        Logger.logConstruction()
    }

    @get:StringRes
    override val titleResId: Int = R.string.memberships_and_credits
    override val colorStyle: ButtonStyle = ButtonStyle.SECONDARY

    /**
     * Bundle.getBoolean yields false when the key is absent, so the up arrow only appears when
     * newInstance received showBackButton = true.
     */
    override fun isNavigationUpEnabled(): Boolean = requireArguments().getBoolean(SHOW_BACK_BUTTON_KEY)

    /**
     * Tracks the current state of the BuyFragment's state machine.
     */
    private var state: BuyEvent by Delegates.observable(BuyEvent.Refresh) { _, _, currentState ->
        Logger.logEvent { "currentState=$currentState" }
        // Delegates.observable calls this on every assignment, even with an equal value, but not
        // for the initial Refresh. So each onEvent call gets its own coroutine, which suspends
        // until the fragment is at least STARTED and then renders that one event.
        lifecycleScope.launchWhenStarted {
            collectState(currentState)
        }
    }

    /**
     * The lazy argument readers each run on first use, which for most of them is onCreate when a
     * location id is present. requireArguments throws if the fragment has no arguments.
     */
    private val singleStepBooking: Boolean by lazy {
        requireArguments().getBoolean(SINGLE_STEP_BOOKING_BUYING)
    }
    private val classId: String by lazy {
        // newInstance always passes a String for this key and for GUEST_EMAIL and SPOT_ID,
        // defaulting to empty. The not-null assertions therefore only fail for an instance built
        // without newInstance.
        requireArguments().getString(CLASS_ID)!!
    }

    private val reservationType: ReservationType by lazy {
        val bundle = requireArguments()
        // API 33 added the type-checked getParcelable. Older releases use the untyped call plus a
        // safe cast, so a missing or wrongly typed value becomes null on either path.
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(RESERVATION_TYPE, ReservationType::class.java)
        } else {
            bundle.getParcelable<Parcelable>(RESERVATION_TYPE) as? ReservationType
        }
        // The assertion turns that null into an exception; newInstance defaults this argument to
        // ReservationType.STANDARD.
        parcelable!!
    }

    private val isForSelf: Boolean by lazy {
        requireArguments().getBoolean(IS_FOR_SELF)
    }

    private val guestEmail: String by lazy {
        requireArguments().getString(GUEST_EMAIL)!!
    }
    private val spotId: String by lazy {
        requireArguments().getString(SPOT_ID)!!
    }
    private val classTags: List<ClassTags> by lazy {
        val bundle = requireArguments()
        val tags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(CLASS_TAGS, ClassTags::class.java)
        } else {
            bundle.getParcelableArrayList<ClassTags>(CLASS_TAGS)
        }
        // A missing list becomes an empty one rather than failing, unlike the string arguments.
        tags ?: arrayListOf()
    }
    private val locationId: String? by lazy {
        // Null when newInstance got no location id; onCreate then dispatches NoOp instead of
        // InitBuyPage.
        requireArguments().getString(BUY_FRAGMENT_LOCATION_ID_KEY)
    }

    /**
     * Adapter for the product sections, built with [componentFactory].
     */
    private val productAdapter by lazy {
        // Created on first access in onViewCreated and kept as a fragment field, so the same
        // adapter instance is reattached when the view is recreated.
        ComponentAdapter(componentFactory)
    }

    private var _binding: BuyBinding? = null
    /**
     * Non-null accessor for the view binding. It throws if read before onCreateView or after
     * onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.logMethod()
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = BuyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logMethod()
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Listener for swipeRefreshLayout
            layoutSwipeRefresh.setOnRefreshListener { onRefreshRequested() }

            // Listener to filter locations
            textSelectedLocationName.setOnClickListener { onLocationFilterClicked() }

            // Sets the first toolbar icon, the empty cart tinted with the theme colour, which
            // stays until a CartState event reaches renderCart.
            marianaToolbar.primaryToolbarIcon.apply {
                setColorFilter(themePersistence.primaryForegroundColor)
                setImageResource(R.drawable.ic_cart_empty)
                visibility = View.VISIBLE
                contentDescription = this@BuyFragment.resources.getString(R.string.cart_button_content_description)
            }

            recyclerViewProductSections.adapter = productAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logMethod()
        super.onCreate(savedInstanceState)
        // If locationId is initially set, start loading the buy page for it
        locationId?.let {
            // This first InitBuyPage carries an empty location name and Visibility.HIDDEN. The
            // LoadBuyPage path in collectState passes the event's name and Visibility.VISIBLE
            // instead.
            buyStateMachine.dispatchAction(
                BuyAction.InitBuyPage(
                    it,
                    "",
                    Visibility.HIDDEN,
                    singleStepBooking,
                    classId,
                    reservationType,
                    isForSelf,
                    guestEmail,
                    spotId,
                    classTags
                )
            )
        } ?: buyStateMachine.dispatchAction(BuyAction.NoOp)
    }

    override fun onPause() {
        Logger.logMethod()
        super.onPause()
        // Leaving the foreground dispatches the same Dismiss action as pull-to-refresh.
        buyStateMachine.dispatchAction(BuyAction.Dismiss)
    }

    override fun onDestroyView() {
        Logger.logMethod()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Invoked when the user pulls to refresh the Buy view.
     */
    private fun onRefreshRequested() {
        // Pull-to-refresh sends Dismiss. The spinner is only stopped later, when an Initialize
        // event reaches showContent.
        buyStateMachine.dispatchAction(BuyAction.Dismiss)
    }

    /**
     * Invoked when a user clicks view and selects a new location to filter class by location.
     */
    private fun onLocationFilterClicked() {
        Logger.logEvent { "CLICK: textSelectedLocationName" }
        eventAnalytics.userTapped(UserAction.BUY_LOCATION_FILTER_TAPPED)
        // With false, the dialog opens without home-location priority and the chosen Location is
        // sent as UpdateLocation. The Reset event path uses true and UpdateHomeLocation instead.
        showLocationSelect(false) { location ->
            buyStateMachine.dispatchAction(BuyAction.UpdateLocation(location))
        }
    }

    override fun onEvent(stateChange: BuyEvent) {
        // Only stores the event; the observable delegate on state schedules the rendering.
        state = stateChange
    }

    /**
     * Renders the given state of the buy flow.
     */
    private suspend fun collectState(buyState: BuyEvent) {

        // Each branch logs a fixed label before acting, and the labels differ from the event class
        // names; for example, Initialize logs BuyState.Loading.
        when (buyState) {
            is BuyEvent.Refresh -> Logger.logEvent { "BuyState.Init" }
            is BuyEvent.Initialize -> {
                Logger.logEvent { "BuyState.Loading" }
                // Initialize shows the loading wheel and ends any pull-to-refresh spinner, while
                // Dismiss and BackPressed below both hide the wheel.
                showContent()
            }
            is BuyEvent.Dismiss -> {
                Logger.logEvent { "BuyState.Success" }
                hideContent()
            }
            is BuyEvent.BackPressed -> {
                Logger.logEvent { "BuyState.Error" }
                hideContent()
            }
            is BuyEvent.Message -> {
                Logger.logEvent { "BuyState.Message" }
                showSnackbar(buyState.message)
            }
            is BuyEvent.UpdateProducts -> {
                Logger.logEvent { "BuyState.UpdateProducts" }
                showProducts(buyState.productComponents)
            }
            is BuyEvent.Reset -> {
                // Reset opens the location dialog with home-location priority and feeds the pick
                // back as UpdateHomeLocation.
                Logger.logEvent { "BuyState.RequireHomeLocation" }
                // Show modal to prompt user for location selection
                showLocationSelect(isHomeLocationPriority = true) { location ->
                    buyStateMachine.dispatchAction(BuyAction.UpdateHomeLocation(location))
                }
            }
            is BuyEvent.ActivityEventReceived -> {
                Logger.logEvent { "BuyState.ActivityEventReceived" }
                // Uses the activity event's name as the message text, shown through the injected
                // SnackbarShower.
                snackBarProxy.showSnackbar(buyState.activityEvent.name, binding.coordinatorLayout)
            }
            is BuyEvent.LoadBuyPage -> {
                Logger.logEvent { "BuyState.LoadBuyPage " }
                // Turns a LoadBuyPage event back into an InitBuyPage action with the event's
                // location id and name and the same launch arguments that onCreate uses.
                buyStateMachine.dispatchAction(
                    BuyAction.InitBuyPage(
                        buyState.locationId,
                        buyState.locationName,
                        Visibility.VISIBLE,
                        singleStepBooking,
                        classId,
                        reservationType,
                        isForSelf,
                        guestEmail,
                        spotId,
                        classTags
                    )
                )
            }
            is BuyEvent.LocationUpdated -> {
                Logger.logEvent { "BuyState.LocationUpdated" }
                // LocationUpdated only sets the label text, while LocationDisplayedState below
                // only toggles its visibility.
                setEmptyViewText(buyState.name)
            }
            is BuyEvent.LocationDisplayedState -> {
                Logger.logEvent { "BuyState.LocationDisplayedState" }
                setEmptyViewVisible(buyState.shouldShow)
            }
            is BuyEvent.CartState -> {
                Logger.logEvent { "BuyState.CartState" }
                renderCart(buyState)
            }
        }
    }

    private fun renderCart(cartState: BuyEvent.CartState) {
        Logger.logMethod()

        with(binding) {
            // The listener is replaced on every CartState, so a tap always runs the click action
            // of the most recent event.
            marianaToolbar.primaryToolbarIcon.setOnClickListener {
                onCartClicked(cartState)
            }

            // the multi-colored cart icon is drawn without a color filter
            if (cartState.cartIcon == R.drawable.ic_cart) {

                marianaToolbar.primaryToolbarIcon.apply {
                    // A colour filter set in onViewCreated or the else branch stays on the view
                    // and would override the per-layer tints below.
                    colorFilter = null
                }
                // the layers of the multi-colored icon are tinted one by one
                val cartBadgeDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cart) as LayerDrawable
                // The casts and layer lookups expect ic_cart to be a layer list with cart_drawable
                // and cart_badge layers, the badge being a GradientDrawable; any other shape fails
                // with a cast or null exception.
                val cartItem = cartBadgeDrawable
                    .findDrawableByLayerId(R.id.cart_drawable)

                val cartBadge = cartBadgeDrawable
                    .findDrawableByLayerId(R.id.cart_badge) as GradientDrawable

                // setting colors for drawables
                cartItem.setTint(themePersistence.primaryForegroundColor)
                cartBadge.setColor(themePersistence.secondaryColor)

                marianaToolbar.primaryToolbarIcon.apply {
                    setImageDrawable(cartBadgeDrawable)
                }
            } else {
                // For any other icon, the theme colour filter is restored, undoing the null set in
                // the ic_cart branch, before the image is swapped.
                marianaToolbar.primaryToolbarIcon.apply {
                    setColorFilter(themePersistence.primaryForegroundColor)
                }
                marianaToolbar.primaryToolbarIcon.apply {
                    setImageResource(cartState.cartIcon)
                }
            }
        }
    }

    private fun onCartClicked(cartState: BuyEvent.CartState) {
        Logger.logEvent { "CLICK: primaryToolbarIcon" }
        // Runs the action carried by the event the listener was bound with; the fragment adds no
        // navigation of its own here.
        cartState.clickAction()
    }

    /**
     * Shows or hides the selected location name
     */
    private fun setEmptyViewVisible(visible: Boolean) {
        Logger.logMethod()
        // Uses GONE rather than INVISIBLE, so the hidden label frees its layout space.
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.textSelectedLocationName.visibility = visibility
    }

    /**
     * Shows the loading wheel and stops the pull-to-refresh indicator
     */
    private fun showContent() {
        Logger.logMethod()
        binding.loadingWheel.visibility = View.VISIBLE
        binding.layoutSwipeRefresh.isRefreshing = false
    }

    /**
     * Hides the loading wheel
     */
    private fun hideContent() {
        Logger.logMethod()
        binding.loadingWheel.visibility = View.GONE
    }

    /**
     * Shows product sections
     */
    private fun showProducts(products: List<Component2>) {
        Logger.logMethod()
        productAdapter.submitList(products)
    }

    /**
     * Sets the text of the selected location name
     */
    private fun setEmptyViewText(text: String) {
        Logger.logMethod()
        binding.textSelectedLocationName.text = text
    }

    /**
     * Shows LocationSelect dialog for user to filter studios
     */
    private fun showLocationSelect(
        isHomeLocationPriority: Boolean,
        onLocationSelected: (Location) -> Unit
    ) {
        Logger.logMethod()
        // Each call creates a new dialog. The callback is assigned before show, so it is in place
        // before the dialog can deliver a selection. The dialog goes to the parent fragment
        // manager under the tag BuyLocationSelect.
        LocationSelectDialogFragment(isHomeLocationPriority).run {
            this.onLocationSelected = onLocationSelected
            show(this@BuyFragment.parentFragmentManager, "BuyLocationSelect")
        }
    }

    /**
     * Shows snackbar to display messages
     */
    private fun showSnackbar(message: String) {
        Logger.logMethod { "message=$message" }
        // Builds a LENGTH_LONG snackbar anchored to the coordinator layout and hands it to
        // showMultiLineSnackbar.
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG)
            .showMultiLineSnackbar()
    }

    /**
     * newInstance and the lazy readers share these argument keys. Changing a key on one side only
     * makes that argument read as missing.
     */
    companion object {
        private const val SHOW_BACK_BUTTON_KEY = "showBackButtonKey"
        private const val SINGLE_STEP_BOOKING_BUYING = "singleStepBookingBuying"
        private const val BUY_FRAGMENT_LOCATION_ID_KEY = "buyFragmentLocationIdKey"
        private const val CLASS_ID = "classId"
        private const val RESERVATION_TYPE = "reservationType"
        private const val IS_FOR_SELF = "isForSelf"
        private const val GUEST_EMAIL = "guestEmail"
        private const val SPOT_ID = "spotId"
        private const val CLASS_TAGS = "classTags"
        /**
         * Creates a new instance of [BuyFragment] with the arguments to be supplied to
         * [Fragment.setArguments].
         */
        fun newInstance(
            locationId: String? = null,
            showBackButton: Boolean,
            singleStepBooking: Boolean = false,
            classId: String = "",
            reservationType: ReservationType = ReservationType.STANDARD,
            isForSelf: Boolean = true,
            guestEmail: String = "",
            spotId: String = "",
            classTags: List<ClassTags> = arrayListOf()
        ): BuyFragment {
            Logger.logMethod()
            // All nine arguments are written, with defaults filling the ones the caller omits, so
            // only a null locationId leads onCreate to dispatch NoOp.
            return BuyFragment().withArgs(
                BUY_FRAGMENT_LOCATION_ID_KEY to locationId,
                SHOW_BACK_BUTTON_KEY to showBackButton,
                SINGLE_STEP_BOOKING_BUYING to singleStepBooking,
                CLASS_ID to classId,
                RESERVATION_TYPE to reservationType,
                IS_FOR_SELF to isForSelf,
                GUEST_EMAIL to guestEmail,
                SPOT_ID to spotId,
                CLASS_TAGS to classTags
            )
        }
    }
}
