/*
 * Shows a product's detail components in a list with one call-to-action button, and reacts to cart
 * effects that arrive through handleEvent. Each effect is stored in an observable state, and its
 * observer waits until the fragment is started before it updates the progress wheel, the list or
 * the button, shows an error, or navigates. onViewCreated attaches the adapter and submits Reset
 * to the state machine; button clicks then submit AddToCart or InvalidSelection. newInstance packs
 * the launch arguments under the companion keys, and lazy properties read them back on first use.
 */
package app.checkout

import javax.inject.Inject
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.components.ComponentViewHolderFactory
import app.core.withArgs
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.ui.AddOnAddedToCartMessage
import app.adapter.ComponentAdapter
import app.ui.MessageSink
import app.ui.NamedBase
import app.ui.binding2.ToolbarWithButtonBinding
import app.ui.showMultiLineSnackbar
import kotlin.properties.Delegates

class ProductDetailFragment : ToolbarFragment(), OtherPaymentsListener, Screen {
    init {
        Logger.logCreate()
    }

    override fun isNavigationUpEnabled(): Boolean = true

    private var _binding: ToolbarWithButtonBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, so any view update must run
     * while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var stateMachine: ProductDetailStateMachine
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory
    @Inject
    lateinit var activityEventSender: @JvmSuppressWildcards MessageSink<NamedBase>
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    /**
     * Only consulted once the flow is settled, where true sends the user on to checkout instead of
     * popping or going back.
     */
    private val isSingleProductPurchase by lazy {
        requireArguments().getBoolean(IS_SINGLE_PRODUCT_PURCHASE_KEY)
    }

    /**
     * On API 33 and above the typed getParcelable is used; older versions use the deprecated
     * untyped call with a safe cast. In both cases a missing key or a value of another type ends
     * in a NullPointerException on first access.
     */
    val product: Product by lazy {
        val args = requireArguments()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(PRODUCT_KEY, Product::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (args.getParcelable<Parcelable>(PRODUCT_KEY) as? Product)!!
        }
    }

    /**
     * Read the same way as product; its isSettled and buyFlowType steer the Completed branch and
     * the toolbar title.
     */
    val buyFlowInitState: PurchasePage.ProductPage by lazy {
        val args = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(BUY_FLOW_INIT_STATE_KEY, PurchasePage.ProductPage::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (args.getParcelable<Parcelable>(BUY_FLOW_INIT_STATE_KEY) as? PurchasePage.ProductPage)!!
        }
    }

    private val isSingleStepBuyingBooking by lazy {
        requireArguments().getBoolean(SINGLE_STEP_BUYING_BOOKING)
    }

    /**
     * This value and guestEmail and spotId throw on first access if their argument is absent; they
     * are read only when a CheckoutPage is built.
     */
    private val classId: String by lazy { requireArguments().getString(CLASS_ID)!! }

    private val reservationType: ReservationType by lazy {
        val args = requireArguments()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(RESERVATION_TYPE, ReservationType::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (args.getParcelable<Parcelable>(RESERVATION_TYPE) as? ReservationType)!!
        }
    }

    private val isForSelf: Boolean by lazy { requireArguments().getBoolean(IS_FOR_SELF) }
    private val guestEmail: String by lazy { requireArguments().getString(GUEST_EMAIL)!! }
    private val spotId: String by lazy { requireArguments().getString(SPOT_ID)!! }

    /**
     * The first access happens in onViewCreated, so componentFactory must be injected by then or
     * the lateinit access throws.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory) }

    /**
     * Rendering is not done here: the assignment fires the observable delegate below.
     */
    override fun handleEvent(event: CartEffect) {
        state = event
    }

    /**
     * The observer runs on every assignment, including a repeat of the same effect. Each run
     * launches its own coroutine, which stays suspended until the lifecycle reaches STARTED, so
     * effects delivered while the fragment is stopped are applied only after it starts again.
     */
    private var state: CartEffect by Delegates.observable(CartEffect.Idle) { property, oldVal, newVal ->
        Logger.logInfo { "currentState=$newVal" }

        lifecycleScope.launchWhenStarted {
            when (newVal) {
                CartEffect.Idle -> {
                     Logger.logInfo { "ProductDetailState.Init" }
                }

                CartEffect.Loading -> {
                    Logger.logInfo { "ProductDetailState.Loading" }
                    showProgress()

                }

                is CartEffect.TrackAddToCart -> {
                    Logger.logInfo { "ProductDetailState.TrackAddToCart" }

                    // Falls back to "unknown" when the flow type is not Products or carries no
                    // location name.
                    val addedFromLocation = (buyFlowInitState.buyFlowType as? BuyFlowType.Products)?.locationName ?: "unknown"
                    stateMachine.submitAction(CartAction.TrackAddToCart(addedFromLocation, newVal.cartId))
                }

                is CartEffect.Completed -> {
                    Logger.logInfo { "ProductDetailState.Success" }
                    hideProgress()

                    // Settled with single purchase opens checkout; settled without it finishes the
                    // current screen if the navigator can pop, else posts the add-on message and
                    // navigates back; an unsettled flow always opens checkout.
                    if (buyFlowInitState.isSettled) {
                        val shouldShowCheckout = isSingleProductPurchase
                        if (shouldShowCheckout) {
                            Logger.logInfo { "navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage)" }
                            navigator.showNotice(
                                PurchasePage.CheckoutPage(
                                    buyFlowInitState.buyFlowType,
                                    isSingleStepBuyingBooking,
                                    classId, reservationType,
                                    isForSelf, guestEmail, spotId
                                )
                            )
                        } else if (navigator.canPop()) {
                            Logger.logInfo { "navigator.finishCurrent" }
                            navigator.finishCurrent(9887)
                        } else {
                            // The message is sent before navigateBack, so the receiver gets it
                            // while this screen is still current.
                            Logger.logInfo { "postEvent AddonAddedToCart" }
                            activityEventSender.send(
                                    AddOnAddedToCartMessage(
                                            getString(R.string.addon_added_to_cart_msg)
                                    )
                            )

                            Logger.logInfo { "navigator.navigateBack" }
                            navigator.navigateBack()
                        }

                    } else {
                        Logger.logInfo { "else navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage)" }
                        navigator.showNotice(
                            PurchasePage.CheckoutPage(
                                buyFlowInitState.buyFlowType,
                                isSingleStepBuyingBooking, classId, reservationType,
                                isForSelf, guestEmail, spotId
                            )
                        )
                    }
                }

                is CartEffect.Error -> {
                    Logger.logInfo { "ProductDetailState.Error" }
                    // The wheel is hidden first so the snackbar does not appear over a spinning
                    // loader.
                    hideProgress()
                    showSnackbar(newVal.message)
                }

                is CartEffect.ComponentsUpdated -> {
                    Logger.logInfo { "ProductDetailState.ComponentsUpdated" }
                    adapter.updateComponents(newVal.components)
                }

                is CartEffect.CTAButtonState -> {
                    Logger.logInfo { "ProductDetailState.CTAButtonState" }
                    // Each CTAButtonState replaces the previous click listener, and the new
                    // listener captures the values of this effect.
                    binding.fragmentButton.text = newVal.buttonText

                    // A non-null productId enables the button at full opacity, and a click adds
                    // that product with the effect's gift-card flag and quantity. A null productId
                    // dims the button to 0.65, and a click reports the current variantSelection as
                    // invalid.
                    newVal.productId?.let { prodId ->
                        binding.fragmentButton.alpha = 1.0f
                        binding.fragmentButton.setOnClickListener {
                            Logger.logInfo { "CLICK: fragmentButton #1" }

                            stateMachine.submitAction(CartAction.AddToCart(
                                    productId = prodId,
                                    isGiftCard = newVal.isGiftCard,
                                    quantity = newVal.qty
                            ))
                        }

                    } ?: run {
                        binding.fragmentButton.setOnClickListener {
                            Logger.logInfo { "CLICK: fragmentButton #2" }

                            stateMachine.submitAction(CartAction.InvalidSelection(newVal.variantSelection))
                        }
                        binding.fragmentButton.alpha = 0.65f
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.logDebug()
        _binding = ToolbarWithButtonBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // isNavigationUpEnabled returns true here, so the toolbar back arrow always calls
        // navigateBack.
        if (isNavigationUpEnabled()) {
            view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(::onToolbarBackClicked)
        }

        // The product-details title is set only for an unsettled flow, so a settled flow keeps
        // whatever title the layout supplies.
        if (buyFlowInitState.isSettled.not()) {
            binding.toolbar.toolbarTitle.text = getString(R.string.product_details)
        }

        binding.recyclerView.adapter = adapter

        // Reset is sent each time a view is created, so the state machine starts again after the
        // view is rebuilt, for example on return from the back stack.
        stateMachine.submitAction(CartAction.Reset)
    }

    override fun onDestroyView() {
        Logger.logDebug()
        super.onDestroyView()
        // After this, binding throws, and any effect still pending must not reach a view update.
        _binding = null
    }

    private fun hideProgress() {
        Logger.logDebug()
        binding.loadingWheel.visibility = View.GONE
    }

    private fun showProgress() {
        Logger.logDebug()
        binding.loadingWheel.visibility = View.VISIBLE
    }


    private fun onToolbarBackClicked(v: View) {
        Logger.logInfo { "CLICK: toolbar - navigator.navigateBack" }
        navigator.navigateBack()
    }

    private fun showSnackbar(message: String) {
        Logger.logDebug { "message=$message" }

        // The snackbar is anchored to the binding's container view and shown for the long
        // duration.
        val snack = Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG)

        snack.showMultiLineSnackbar()
    }

    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val BUY_FLOW_INIT_STATE_KEY = "BUY_FLOW_INIT_STATE_KEY"
        private const val IS_SINGLE_PRODUCT_PURCHASE_KEY = "IS_SINGLE_PRODUCT_PURCHASE_KEY"
        private const val SINGLE_STEP_BUYING_BOOKING = "SINGLE_STEP_BUYING_BOOKING"
        private const val CLASS_ID = "CLASS_ID"
        private const val RESERVATION_TYPE = "RESERVATION_TYPE"
        private const val IS_FOR_SELF = "IS_FOR_SELF"
        private const val GUEST_EMAIL = "GUEST_EMAIL"
        private const val SPOT_ID = "SPOT_ID"

        /**
         * buyFlowPage is typed as PurchasePage, but buyFlowInitState reads it back as
         * PurchasePage.ProductPage; any other subtype makes the safe cast yield null and the !!
         * throw on first access. The logDebug call runs first, and let returns the fragment that
         * carries the arguments.
         */
        fun newInstance(
                isSingleProductPurchase: Boolean,
                buyFlowPage: PurchasePage,
                product: Product,
                isSingleStepBuyingBooking: Boolean,
                classId: String,
                reservationType: ReservationType,
                isForSelf: Boolean,
                guestEmail: String,
                spotId: String,
        ) = Logger.logDebug().let {
            // Each key here is the same constant that the matching lazy property reads, so
            // renaming one side alone breaks the lookup.
            ProductDetailFragment().withArgs(
                PRODUCT_KEY to product,
                BUY_FLOW_INIT_STATE_KEY to buyFlowPage,
                IS_SINGLE_PRODUCT_PURCHASE_KEY to isSingleProductPurchase,
                SINGLE_STEP_BUYING_BOOKING to isSingleStepBuyingBooking,
                CLASS_ID to classId,
                RESERVATION_TYPE to reservationType,
                IS_FOR_SELF to isForSelf,
                GUEST_EMAIL to guestEmail,
                SPOT_ID to spotId
            )
        }

    }
}
