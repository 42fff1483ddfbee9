/*
 * Runs a checkout screen that renders states pushed by a CheckoutStateMachine and sends
 * PaymentFlowAction objects back to it. The state machine delivers states through accept. The
 * observable state property then applies each state once the fragment is at least started. The
 * fragment holds the cart id, total and balance discount from CartUpdated, and reuses them in
 * every InitGooglePay action. The Stripe values from GooglePayInitialized go into the Google Pay
 * payment data that showSignButton builds. The last line items received feed
 * computeAgreementState, which decides whether the primary button or the review-agreements button
 * is shown. Arguments come lazily from the Bundle written by newInstance, and the view binding
 * exists only between onCreateView and onDestroyView.
 */
package app.checkout

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.components.DiscountItemComponent
import app.components.LineItemComponent
import app.components.LineItemViewHolder
import app.core.toDotDecimalString
import app.core.withArgs
import app.featureflags.FeatureFlagStore
import app.googlepay.GooglePayCheckoutFragment
import app.googlepay.GooglePayPaymentData
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.repository.TenantConfigStore
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.GooglePayViewModel
import app.ui.binding2.CheckoutBinding
import app.ui.dpToPx
import app.ui.setVisible
import app.ui.showMultiLineSnackbar
import analytics.AnalyticsTracker
import analytics.ViewedScreen
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates
import ui.locationselect.SimpleInfoIconDialogFragment

/**
 * Acts as the ResultCallback for the state machine. Every injected lateinit field must be set
 * before onViewCreated and onStart run, because the listeners and the Init action read them there.
 */
class CheckoutFragment : ToolbarFragment(), Screen, ResultCallback {

    init {
        Logger.traceCreate()
    }

    /**
     * Controls isNavigationUpEnabled. A missing key reads as false.
     */
    private val showBackButton: Boolean by lazy {
        requireArguments().getBoolean("SHOW_BACK_BUTTON_KEY")
    }

    /**
     * Public, and read by onStart, the click handlers and several state branches. On API 33 and
     * above it uses the typed getParcelable; below that it uses the deprecated untyped call with a
     * safe cast. The final !! throws if the argument is absent or of another type.
     */
    val buyFlowType: BuyFlowType by lazy {
        val arguments = requireArguments()
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("BUY_FLOW_TYPE_KEY", BuyFlowType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("BUY_FLOW_TYPE_KEY") as? BuyFlowType
        }
        value!!
    }

    private val singleStepBuying: Boolean by lazy {
        requireArguments().getBoolean("SINGLE_STEP_BUYING_BOOKING")
    }

    /**
     * newInstance always writes this key, so the !! throws only for a fragment created without it.
     */
    private val classId: String by lazy {
        requireArguments().getString("CLASS_ID")!!
    }

    /**
     * Read the same way as buyFlowType. It is needed by onStart's Init action and by ReserveClass.
     */
    private val reservationType: ReservationType by lazy {
        val arguments = requireArguments()
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("RESERVATION_TYPE", ReservationType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("RESERVATION_TYPE") as? ReservationType
        }
        value!!
    }

    private val isForGuest: Boolean by lazy {
        requireArguments().getBoolean("IS_FOR_GUEST")
    }

    private val guestEmail: String by lazy {
        requireArguments().getString("GUEST_EMAIL")!!
    }

    private val spotId: String by lazy {
        requireArguments().getString("SPOT_ID")!!
    }

    /**
     * Lazy, so the injected factory is read only on first use in onViewCreated, after injection
     * has filled it.
     */
    private val lineAdapter: ComponentAdapter by lazy {
        ComponentAdapter(lineComponentFactory)
    }

    private val discountAdapter: ComponentAdapter by lazy {
        ComponentAdapter(discountComponentFactory)
    }

    /**
     * Receives every action this screen sends, and its results come back through accept.
     */
    @Inject lateinit var checkoutStateMachine: CheckoutStateMachine

    @LineItemAdapter
    @Inject lateinit var lineComponentFactory: ComponentViewHolderFactory

    @DiscountAdapter
    @Inject lateinit var discountComponentFactory: ComponentViewHolderFactory

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var eventAnalytics: AnalyticsTracker

    @Inject lateinit var themePersistence: ThemeStore

    @Inject lateinit var sharedPrefsRepository: TenantConfigStore

    @Inject lateinit var featureFlagManager: FeatureFlagStore

    /** The state machine's Google Pay relay, handed to the Google Pay fragment this screen attaches. */
    @Inject lateinit var googlePayEventRelay: GooglePayViewModel

    // This property is only valid between onCreateView and onDestroyView.
    private var _binding: CheckoutBinding? = null
    /**
     * Throws once _binding is null. State branches reach it only inside launchWhenStarted, so they
     * run while the view exists.
     */
    private val binding: CheckoutBinding get() = _binding!!

    /**
     * Holds the last list of line items received for the cart.
     */
    private var lineItems: List<LineItemComponent>? = null

    /**
     * Set when the view is destroyed because an action was taken, e.g. the Review Agreements
     * view is presented, so that the cart close is not tracked.
     */
    private var actionPending = false

    /**
     * The state of the checkout ui.
     */
    override fun accept(state: CheckoutState) {
        // Delegates.observable runs its callback on every assignment, even when the same state
        // object arrives twice. Each assignment therefore re-runs the matching branch.
        this.state = state
    }

    /**
     * The initial Ready value does not trigger the callback; only later assignments do. Each
     * assignment launches a coroutine that waits until the lifecycle is at least STARTED. A state
     * delivered while the fragment is stopped is therefore applied only after the next onStart.
     */
    private var state: CheckoutState by Delegates.observable(CheckoutState.Ready) { _, _, newState ->

        Logger.traceLazy {
            "state=$newState"
        }

        lifecycleScope.launchWhenStarted {
            when {
                newState is CheckoutState.Ready -> {
                    Logger.traceLazy {
                        "CheckoutState.Init"
                    }
                    // Returns the cached cart values to their defaults, so a later InitGooglePay
                    // does not carry a previous cart's id or amounts.
                    resetTotals()
                }
                newState is CheckoutState.Reset -> {
                    Logger.traceLazy {
                        "CheckoutState.Loading"
                    }
                    showProgress()
                }
                newState is CheckoutState.Closed -> {
                    Logger.traceLazy {
                        "CheckoutState.Success"
                    }

                    // Starts Google Pay setup from the cached cart values and the balance switch
                    // as it stands now. The result comes back as GooglePayInitialized.
                    val action = PaymentFlowAction.InitGooglePay(
                        cartId = cartId,
                        amount = cartTotal,
                        accountBalanceAmount = accountBalanceDiscount,
                        toggle = binding.switchAccountBalanceDiscount.isChecked
                    )

                    checkoutStateMachine.submitAction(action)
                }
                newState is CheckoutState.GooglePayInitialized -> {
                    Logger.traceLazy {
                        "CheckoutState.GooglePayInitialized, state=$newState"
                    }
                    // The Stripe fields are overwritten only when Google Pay is available.
                    // Otherwise the earlier values, or null, stay in place for the next
                    // showSignButton.
                    if (newState.isGooglePayAvailable) {
                        Logger.traceLazy {
                            "use GooglePay, country=${newState.country}"
                        }
                        countryCode = newState.country
                        stripeClientSecret = newState.clientSecret
                        stripePaymentIntentId = newState.stripePaymentIntentId
                        stripePublishableApiKey = newState.publishableApiKey
                    } else {
                        Logger.traceLazy {
                            "skip GooglePay"
                        }
                    }
                    hideProgress()
                    // Uses the last line items held by the fragment. If LineItemsUpdated has not
                    // arrived yet, lineItems is null and updateAgreements shows the primary button
                    // directly.
                    updateAgreements(lineItems)
                }
                newState is CheckoutState.Error -> {
                    Logger.traceLazy {
                        "CheckoutState.Error"
                    }
                    hideProgress()
                    hideAgreementButton()
                    showSnackbar(newState.message)
                }
                newState is CheckoutState.CartUpdated -> {
                    Logger.traceLazy {
                        "CheckoutState.CartUpdated"
                    }
                    // Caches the cart id and dot-decimal amount strings so that every later
                    // InitGooglePay action can be built without the cart object.
                    cartId = newState.cart.id
                    accountBalanceDiscount = toDotDecimalString(newState.cart.applicableAccountBalance)
                    cartTotal = toDotDecimalString(newState.cart.total)

                    updateCart(newState.cart)
                }
                newState is CheckoutState.LineItemsUpdated -> {
                    Logger.traceLazy {
                        "CheckoutState.LineItemsUpdated"
                    }
                    // Fills the adapter, then keeps the list so that the next GooglePayInitialized
                    // can compute the agreement state from it.
                    updateLineItems(newState.lineItems)
                    lineItems = newState.lineItems
                }
                newState is CheckoutState.PaymentMethodUpdated -> {
                    Logger.traceLazy {
                        "CheckoutState.PaymentMethodUpdated"
                    }

                    setHeaderText(newState.paymentName)
                    setDiscountEnabled(newState.hasPaymentMethod)
                }

                newState is CheckoutState.Finished -> {
                    Logger.traceLazy {
                        "CheckoutState.TrackCartCheckout"
                    }
                    // A location name exists only for Products flows. Every other flow type
                    // reports "unknown".
                    val action = buyFlowType as? BuyFlowType.Products
                    checkoutStateMachine.submitAction(
                        PaymentFlowAction.TrackCartCheckout(action?.locationName ?: "unknown")
                    )
                }

                newState is CheckoutState.PurchaseSuccess -> {
                    Logger.traceLazy {
                        "CheckoutState.PurchaseSucceeded"
                    }

                    // In single-step mode a purchase continues into a booking.
                    // FetchReservationPaymentDetails leads to the Empty state, which sends
                    // ReserveClass, which leads to SuccessfulReservation. Otherwise the purchase
                    // alone finishes the screen with RESULT_OK.
                    if(singleStepBuying){
                        val action = PaymentFlowAction.FetchReservationPaymentDetails(classId, isForGuest)
                        checkoutStateMachine.submitAction(action)
                    } else {
                        navigator.finishWithResult(Activity.RESULT_OK)
                    }
                }

            // Second step of the single-step chain. It reserves the class with every reservation
            // argument passed to newInstance.
            newState is CheckoutState.Empty -> {
                    Logger.traceLazy {
                        "CheckoutState.ReservationPaymentDetailsSuccess"
                    }
                    val action = PaymentFlowAction.ReserveClass(classId, reservationType, isForGuest, guestEmail, spotId)
                    checkoutStateMachine.submitAction(action)
            }


                newState is CheckoutState.SuccessfulReservation -> {
                    Logger.traceLazy {
                        "CheckoutState.SuccessfulReservation"
                    }
                    // The caller receives the single-step flag and the reservation from the state,
                    // and the current screen closes with RESULT_OK.
                    val resultIntent =  Intent()
                    resultIntent.putExtra("SINGLE_STEP_BUYING_BOOKING", singleStepBuying)
                    resultIntent.putExtra("SINGLE_STEP_BUYING_BOOKING_ID", newState.reservation)
                    navigator.finishCurrent(Activity.RESULT_OK, resultIntent)
                }

                newState is CheckoutState.ErrorSpotState -> {
                    Logger.traceLazy {
                        "CheckoutState.NoSpotsAvailableState"
                    }
                    // A spot failure also closes the screen with RESULT_OK. Its result intent
                    // carries the error message under the spot-filled key instead of a
                    // reservation.
                    val resultIntent =  Intent()
                    resultIntent.putExtra("SINGLE_STEP_BUYING_BOOKING", singleStepBuying)
                    resultIntent.putExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_SPOT_FILLED_ERROR",
                        newState.message)
                    navigator.finishCurrent(Activity.RESULT_OK, resultIntent)
                }

                newState is CheckoutState.ErrorState -> {
                    Logger.traceLazy {
                        "CheckoutState.ErrorState "
                    }
                    hideProgress()
                    showSnackbar(newState.message)
                }

                newState is CheckoutState.Loading -> {
                    Logger.traceLazy {
                        "CheckoutState.ProcessingPurchase"
                    }

                    showProgress()
                }
                newState is CheckoutState.PurchaseFailure -> {

                    Logger.traceLazy {
                        "CheckoutState.PurchaseFailure"
                    }

                    // After a failed purchase the spinner is hidden and the primary button is
                    // shown again, so the user can retry. showSignButton also attaches Google Pay
                    // again when the flag allows it.
                    hideProgress()

                    showSignButton()

                    showSnackbar(newState.message)
                }

                newState is CheckoutState.AccountBalanceUpdated -> {
                    Logger.traceLazy {
                        "CheckoutState.AccountBalanceUpdated"
                    }
                    // The balance amount decides whether the balance rows are shown. The payment
                    // total string decides whether the Google Pay container is shown.
                    updateSummary(
                        accountBalanceAmount = newState.accountBalanceAmount,
                        accountBalanceTotal = newState.accountBalanceTotal,
                        paymentTotal = newState.paymentTotal,
                        enableLimit = newState.enableLimitLocationAccountBalanceIcon
                    )
                }

                newState is CheckoutState.PrimaryActionState -> {

                    Logger.traceLazy {
                        "CheckoutState.PrimaryActionState"
                    }

                    // Sets the primary button text from the state, then repeats Google Pay setup
                    // with the current switch value.
                    showProgress()

                    setTotalsText(
                        newState.title,
                        newState.caption
                    )

                    val action = PaymentFlowAction.InitGooglePay(
                        cartId = cartId,
                        amount = cartTotal,
                        accountBalanceAmount = accountBalanceDiscount,
                        toggle = binding.switchAccountBalanceDiscount.isChecked
                    )

                    checkoutStateMachine.submitAction(action)
                }

                newState is CheckoutState.OtherPaymentUpdated -> {
                    Logger.traceLazy {
                        "CheckoutState.OtherPaymentUpdated"
                    }
                    showProgress()
                    showSnackbar(newState.message)
                    // Setting isChecked from code fires the checked-change listener set in
                    // onViewCreated whenever the value changes, which submits an
                    // AccountBalanceAction. The InitGooglePay built next reads the value just set.
                    binding.switchAccountBalanceDiscount.isChecked = newState.updateAccountBalance

                    val action = PaymentFlowAction.InitGooglePay(
                        cartId = cartId,
                        amount = cartTotal,
                        accountBalanceAmount = accountBalanceDiscount,
                        toggle = binding.switchAccountBalanceDiscount.isChecked
                    )

                    checkoutStateMachine.submitAction(action)
                }

                newState is CheckoutState.Idle -> {
                    Logger.traceLazy {
                        "CheckoutState.HideLoading"
                    }
                    hideProgress()
                }

                // Shows the spinner and starts Google Pay setup again from the cached cart values.
                // The spinner is hidden when GooglePayInitialized arrives.
                newState is CheckoutState.Started -> {
                    Logger.traceLazy {
                        "CheckoutState.ResetGooglePay"
                    }
                    showProgress()
                    val action = PaymentFlowAction.InitGooglePay(
                        cartId = cartId,
                        amount = cartTotal,
                        accountBalanceAmount = accountBalanceDiscount,
                        toggle = binding.switchAccountBalanceDiscount.isChecked
                    )

                    checkoutStateMachine.submitAction(action)
                }
            }
        }
    }

    /**
     * The up arrow follows the SHOW_BACK_BUTTON_KEY argument.
     */
    override fun isNavigationUpEnabled() = showBackButton

    /**
     * The cart id, passed on to the Google Pay payment data.
     */
    private var cartId: String = "0"

    /**
     * Kept as a dot-decimal string, and set back to "0.00" by resetTotals.
     */
    private var cartTotal: String = "0.00"

    /**
     * The account balance amount sent with InitGooglePay, kept in the same string form as
     * cartTotal.
     */
    private var accountBalanceDiscount: String = "0.00"

    /**
     * The country reported by the Google Pay initialization.
     */
    private var countryCode: String? = ""

    /**
     * This field and the two after it stay null until a GooglePayInitialized state reports Google
     * Pay as available.
     */
    private var stripeClientSecret: String? = null

    private var stripePublishableApiKey: String? = null

    private var stripePaymentIntentId: String? = null

    /**
     * Runs on every start, including a return from another screen. Each start therefore sends a
     * fresh Init to the state machine.
     */
    override fun onStart() {
        Logger.trace()
        super.onStart()

        val action = buyFlowType as? BuyFlowType.Products
        val locationName: String? = action?.locationName

        checkoutStateMachine.submitAction(
            PaymentFlowAction.Init(
                locationId = buyFlowType.locationId,
                locationName = locationName ?: "unknown",
                singleStepBuyingBooking = singleStepBuying,
                reservationType = reservationType
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace()
        super.onViewCreated(view, savedInstanceState)

        // Colours the header with the theme's primary colour.
        binding.linearLayoutCheckoutHeader.setBackgroundColor(themePersistence.primaryColor)

        // if this is a add-ons cart, track the screen view as such
        if (buyFlowType is BuyFlowType.AddOns)
            // Add-ons carts log ADDONS_CART_VIEWED, and every other flow type logs
            // BUY_CART_VIEWED.
            eventAnalytics.trackViewed(
                ViewedScreen.ADDONS_CART_VIEWED
            )
        else // track the generic screen view for the cart
            eventAnalytics.trackViewed(ViewedScreen.BUY_CART_VIEWED)

        binding.recyclerviewLineItems.adapter = lineAdapter
        binding.recyclerviewDiscountItems.adapter = discountAdapter

        binding.buttonGiftCardDiscount.setOnClickListener {
            Logger.traceLazy {
                "CLICK: buttonGiftCardDiscount"
            }
            // The buy flow type travels with the action, so the state machine knows which flow
            // added the other payment.
            checkoutStateMachine.submitAction(PaymentFlowAction.AddOtherPayment(buyFlowType))
        }

        // This listener also fires for programmatic changes, such as the one made by the
        // OtherPaymentUpdated branch.
        binding.switchAccountBalanceDiscount.setOnCheckedChangeListener { _, isChecked ->
            Logger.traceLazy {
                "CHECK: switchAccountBalanceDiscount - isChecked=$isChecked"
            }
            checkoutStateMachine.submitAction(PaymentFlowAction.AccountBalanceAction(isChecked))
        }

        binding.buttonSignAction.setOnClickListener {
            Logger.traceLazy {
                "CLICK: buttonSignAction"
            }
            // Marks that the view is being left for an action, so onDestroyView skips
            // TrackCartClose.
            actionPending = true
            val backStackCount =
                requireActivity().supportFragmentManager.backStackEntryCount
            // Picks the tag the state machine receives for the agreements flow. With 0 or 1
            // back-stack entries it is "NavigationRootFragmentTag", and with 2 or more it is
            // "CheckoutFragment".
            val fragmentTag: String =
                if (backStackCount <= 1) "NavigationRootFragmentTag" else "CheckoutFragment"
            checkoutStateMachine.submitAction(
                PaymentFlowAction.SignAgreements(fragmentTag)
            )
        }

        binding.discountInfoIcon.setOnClickListener {
            Logger.traceLazy {
                "CLICK: discountInfoIcon - discount info icon "
            }
            // Both info icons open the same dialog type and differ only in the string resource
            // they show.
            val discountInfoText = resources.getString(R.string.discount_dialog)
            SimpleInfoIconDialogFragment.show(discountInfoText, childFragmentManager)
        }

        binding.accountLabelInfoIcon.setOnClickListener {
            Logger.traceLazy {
                "CLICK: accountLabelInfoIcon - account label info icon"
            }
            val accountLabelText = resources.getString(R.string.account_balance_limit_text)
            SimpleInfoIconDialogFragment.show(accountLabelText, childFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.trace()
        // The binding is created here so that onViewCreated, which runs next, can use it.
        _binding = CheckoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.trace()

        // Skipped once the sign button or the primary button has been tapped, because both set
        // actionPending.
        if (!actionPending) {
            val action = buyFlowType as? BuyFlowType.Products
            checkoutStateMachine.submitAction(
                PaymentFlowAction.TrackCartClose(action?.locationName ?: "unknown")
            )
        }

        super.onDestroyView()
        // Cleared after super so that any later binding access throws rather than reach a
        // destroyed view.
        _binding = null
    }

    companion object {

        /**
         * Writes each argument under the exact key its lazy property reads. Renaming a key here or
         * there breaks that read.
         */
        fun newInstance(
            showBackButton: Boolean,
            buyFlowType: BuyFlowType,
            singleStepBuying: Boolean,
            classId: String,
            reservationType: ReservationType,
            isForGuest: Boolean,
            guestEmail: String,
            spotId: String
        ): CheckoutFragment {
            Logger.trace()
            return CheckoutFragment().withArgs(
                "SHOW_BACK_BUTTON_KEY" to showBackButton,
                "BUY_FLOW_TYPE_KEY" to buyFlowType,
                "SINGLE_STEP_BUYING_BOOKING" to singleStepBuying,
                "CLASS_ID" to classId,
                "RESERVATION_TYPE" to reservationType,
                "IS_FOR_GUEST" to isForGuest,
                "GUEST_EMAIL" to guestEmail,
                "SPOT_ID" to spotId
            )
        }
    }

    /**
     * Sets the discount layout's top padding to 16dp.
     */
    private fun applyPaddingDefaults() {
        Logger.trace()
        // Keeps the start, end and bottom padding as they are and changes only the top.
        binding.discountLayout.setPadding(
            binding.discountLayout.paddingStart,
            16.dpToPx(),
            binding.discountLayout.paddingEnd,
            binding.discountLayout.paddingBottom
        )
    }

    private fun updateSummary(
        accountBalanceAmount: Double,
        accountBalanceTotal: String,
        paymentTotal: String,
        enableLimit: Boolean,
    ) {
        Logger.trace()
        // The limit info icon follows the state's flag on its own, apart from the balance rows
        // below.
        binding.accountLabelInfoIcon.setVisible(enableLimit)
        // The balance rows show only when the amount is not exactly 0.0, and then display the
        // preformatted total string.
        if (accountBalanceAmount == 0.00) {
            binding.layoutAccountBalanceLabel.visibility = View.GONE
            binding.accountBalanceFrame.visibility = View.GONE
        } else {
            binding.layoutAccountBalanceLabel.visibility = View.VISIBLE
            binding.accountBalanceFrame.visibility = View.VISIBLE
            binding.textBalanceDiscountAmount.text = accountBalanceTotal
        }

        binding.textPaymentChargeAmount.text = paymentTotal

        // The pattern needs a non-digit, a 0, any character and 00. "$0.00" matches, so the Google
        // Pay container is hidden. "$10.00" has no such run and keeps the container visible.
        if (Regex("[\\D]0.00").find(paymentTotal) != null) {
            binding.googlePayContainer.visibility = View.GONE
        } else {
            binding.googlePayContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the cart totals, taxes and discounts.
     */
    private fun updateCart(cart: Cart) {
        Logger.trace()
        // Tax-exclusive carts show the subtotal and hide the tax message and the discount info
        // icon. Tax-inclusive carts hide the subtotal and sales-tax rows and show one message
        // built from totalTax.
        if (!cart.shouldDisplayPriceIncludeTax) {
            binding.textSubtotal.text = cart.subtotal
            binding.textLineTaxDisplayMessage.visibility = View.GONE
            binding.discountInfoIcon.visibility = View.GONE

        } else {
            applyPaddingDefaults()

            // If the account prices ARE inclusive of tax then hide the sales tax text and sub
            // total text and their labels
            binding.textSalesTaxLabel.visibility = View.GONE
            binding.textSalesTax.visibility = View.GONE
            binding.discountInfoIcon.visibility = View.VISIBLE

            binding.textSubtotal.visibility = View.GONE
            binding.textSubtotalLabel.visibility = View.GONE

            binding.textLineTaxDisplayMessage.text =
                resources.getString(R.string.tax_inclusive_text_line, cart.totalTax)
            binding.textLineTaxDisplayMessage.visibility = View.VISIBLE

        }

        binding.textTotalSale.text = cart.totalAmount
        // The sales-tax text is set in both cases, even when the tax-inclusive branch has hidden
        // it.
        binding.textSalesTax.text = cart.totalTax

        val discounts = cart.discounts
        // This check runs after the tax branch. A zero discount therefore hides the discount info
        // icon even when the tax-inclusive branch has just shown it.
        if (cart.discount != 0.0) {
            binding.textTotalDiscountLabel.visibility = View.VISIBLE
            binding.recyclerviewDiscountItems.visibility = View.VISIBLE

            // Set discount code label text
            binding.textTotalDiscountLabel.text =
                if (discounts.size > 1) {
                    getString(R.string.discount_code_plural)
                } else {
                    getString(R.string.discount_code_singular)
                }

            val item = discounts.map {
                Logger.traceLazy {
                    "map: DiscountItem=${it}"
                }
                DiscountItemComponent(it)
            }
            updateDiscounts(item)

        } else {
            binding.discountInfoIcon.visibility = View.GONE
            binding.textTotalDiscountLabel.visibility = View.GONE
            binding.recyclerviewDiscountItems.visibility = View.GONE
        }

        // Hide the message regarding the tax display
        // if the total is zero since no sales tax will
        // be applicable.
        if (cart.total == 0.00) {
            binding.textLineTaxDisplayMessage.visibility = View.GONE
        }

        // Sums the quantities across line items. For example, items of quantity 1 and 3 give 4,
        // which selects the plural form and is formatted with totalAmount and 4.
        val quantity = cart.lineItems.sumOf { it.quantity }
        binding.textCheckoutTotal.text = resources.getQuantityString(
            R.plurals.item, quantity, cart.totalAmount, quantity
        )
    }

    private fun updateDiscounts(list: List<DiscountItemComponent>) {
        Logger.trace()
        // Replaces the adapter's items with the new list.
        discountAdapter.setItems(list)
    }

    private fun updateLineItems(list: List<LineItemComponent>) {
        Logger.trace()
        lineAdapter.setItems(list)
    }

    private fun setHeaderText(text: String) {
        Logger.trace()
        binding.textPaymentName.text = text
    }

    /**
     * The caption text is assigned but the caption view is always hidden here.
     */
    private fun setTotalsText(
        title: String,
        caption: String?,
    ) {
        Logger.trace()
        binding.buttonPrimaryAction.text = title
        binding.captionButtonCheckout.text = caption
        binding.captionButtonCheckout.visibility = View.GONE
    }

    private fun hideProgress() {
        Logger.trace()
        binding.loadingWheel.visibility = View.GONE
    }

    private fun showProgress() {
        Logger.trace()
        binding.loadingWheel.visibility = View.VISIBLE
    }

    private fun showSnackbar(text: String) {
        Logger.trace { "message=$text" }
        // LENGTH_LONG on the coordinator layout, and showMultiLineSnackbar shows it with its
        // multi-line handling.
        val snackbar = Snackbar.make(
            binding.coordinatorLayout,
            text,
            Snackbar.LENGTH_LONG,
        )
        snackbar.showMultiLineSnackbar()
    }

    /**
     * Called for the Ready state, so the next InitGooglePay does not reuse an earlier cart's
     * values.
     */
    private fun resetTotals() {
        Logger.trace()
        cartId = "0"
        cartTotal = "0.00"
        accountBalanceDiscount = "0.00"
    }

    /**
     * Public, and reached from updateAgreements and from the PurchaseFailure branch. Each call
     * replaces the primary button's listener and builds GooglePayPaymentData from the fields held
     * at that moment.
     */
    fun showSignButton() {
        Logger.trace()
        binding.buttonPrimaryAction.visibility = View.VISIBLE
        binding.buttonPrimaryAction.setOnClickListener {
            Logger.traceLazy {
                "CLICK: buttonPrimaryAction"
            }
            // In single-step mode a Reset goes out before Primary, so the state machine starts the
            // purchase from a reset state.
            if(singleStepBuying){
                Logger.traceLazy {
                    "TRACK EVENT: Single Step Booking and Buying Flow"
                }
                checkoutStateMachine.submitAction( PaymentFlowAction.Reset)
            }

            // Set before Primary so that leaving the screen for the purchase does not report a
            // cart close.
            actionPending = true
            checkoutStateMachine.submitAction(
                PaymentFlowAction.Primary(
                    buyFlowType.locationId,
                    binding.switchAccountBalanceDiscount.isChecked
                )
            )
        }
        // The tenant config supplies the merchant name shown in the Google Pay data.
        val data = sharedPrefsRepository.getTenantConfig()
        val googlePayData = GooglePayPaymentData(
            cartId = cartId,
            stripeCountry = countryCode ?: "",
            stripePublishableApiKey = stripePublishableApiKey,
            stripeClientSecret = stripeClientSecret,
            stripePaymentIntentId = stripePaymentIntentId,
            googlePayContainerId = binding.googlePayContainer.id,
            merchantName = data.brandName,
        )
        showGooglePayDialog(
            enabled = featureFlagManager.getEnableGooglePay(),
            googlePayPaymentData = googlePayData,
        )
    }

    /**
     * The listener is removed along with the button's visibility, so a hidden button cannot send
     * Primary.
     */
    fun hideAgreementButton() {
        Logger.trace()
        binding.buttonPrimaryAction.visibility = View.GONE
        binding.buttonPrimaryAction.setOnClickListener(null)
    }

    fun hideAgreementsText() {
        Logger.trace()
        binding.buttonSignAction.visibility = View.GONE
    }

    /**
     * Shows the review button. Its text uses the plural string when more than one agreement is
     * pending and the singular string otherwise.
     */
    fun showReviewAgreements(multipleAgreements: Boolean) {
        Logger.trace { "multipleAgreements=$multipleAgreements" }
        binding.buttonSignAction.visibility = View.VISIBLE
        if (multipleAgreements) {
            binding.buttonSignAction.text =
                resources.getString(R.string.review_agreements)
        } else {
            binding.buttonSignAction.text = resources.getString(R.string.review_agreement)
        }
    }

    /**
     * Maps the computed agreement status to the two buttons. Only the two pending states show the
     * review button, and only UNKNOWN hides both.
     */
    fun updateAgreements(lineItems: List<LineItemComponent>?) {
        Logger.trace()

        // Null means no line items have arrived yet. In that case the primary button is shown
        // without checking agreements.
        if (lineItems == null) {
            showSignButton()
            hideAgreementsText()

        } else {
            val agreementState = computeAgreementState(lineItems)

            when (agreementState) {
                PurchaseAgreementStatus.UNKNOWN -> {
                    Logger.traceLazy {
                        "UNKNOWN"
                    }
                    hideAgreementButton()
                    hideAgreementsText()
                }
                PurchaseAgreementStatus.NO_PURCHASE_AGREEMENTS_REQUIRED -> {
                    Logger.traceLazy {
                        "NO_PURCHASE_AGREEMENTS_REQUIRED"
                    }

                    // If there are not purchase agreements then show the sign button so that the
                    // checkout process can be completed.
                    showSignButton()

                    // Then hide the agreement options and texts.
                    hideAgreementsText()
                }
                PurchaseAgreementStatus.PENDING_PURCHASE_AGREEMENT -> {
                    Logger.traceLazy {
                        "PENDING_PURCHASE_AGREEMENT"
                    }
                    hideAgreementButton()
                    showReviewAgreements(false)
                }
                PurchaseAgreementStatus.PENDING_PURCHASE_AGREEMENTS -> {
                    Logger.traceLazy {
                        "PENDING_PURCHASE_AGREEMENTS"
                    }
                    hideAgreementButton()
                    showReviewAgreements(true)
                }
                PurchaseAgreementStatus.PURCHASE_AGREEMENT_SIGNED -> {
                    Logger.traceLazy {
                        "PURCHASE_AGREEMENT_SIGNED"
                    }

                    // Show the sign button
                    showSignButton()

                    // Hide the agreement button and text
                    hideAgreementsText()
                }
                PurchaseAgreementStatus.PURCHASE_AGREEMENTS_SIGNED -> {
                    Logger.traceLazy {
                        "PURCHASE_AGREEMENTS_SIGNED"
                    }

                    // Show the sign button
                    showSignButton()

                    // Hide the agreement button and text
                    hideAgreementsText()
                }
            }
        }
    }

    /**
     * An empty list gives UNKNOWN. Two required unsigned items give a difference of 2 after the
     * second item, which is more than 1, so the result is PENDING_PURCHASE_AGREEMENTS. One
     * required item that is signed gives a count of 1 and a signed count of 1, so the result is
     * PURCHASE_AGREEMENT_SIGNED. When no item requires an agreement, the result is
     * NO_PURCHASE_AGREEMENTS_REQUIRED.
     */
    fun computeAgreementState(
        lineItems: List<LineItemComponent>
    ): PurchaseAgreementStatus {
        Logger.trace()
        var signedStatus = PurchaseAgreementStatus.UNKNOWN
        if (lineItems.isNotEmpty()) {
            var requireAgreement = false
            var multipleAgreements = false
            var agreementCount = 0
            var agreementsSign = 0
            val helpers = LineItemViewHolder.PurchaseAgreementHelper

            for (item in lineItems) {
                if (helpers.arePurchaseAgreementsRequired(item.lineItem)) {
                    requireAgreement = true
                    agreementCount++
                }
                // The signed count is taken on its own, so it includes items whose agreement check
                // above was false.
                if (helpers.areAgreementsSigned(item.lineItem)) {
                    agreementsSign++
                }
                // An item with several pending agreements sets the flag by itself. The continue
                // skips only the count check for that item.
                if (helpers.hasMultiplePendingAgreements(item.lineItem)) {
                    multipleAgreements = true
                    continue
                }
                // More than one required agreement is still unsigned
                if (agreementCount - agreementsSign > 1) {
                    multipleAgreements = true
                }
            }

            Logger.traceLazy {
                "agreementCount=$agreementCount, multipleAgreements=$multipleAgreements, requireAgreement=$requireAgreement"
            }

            signedStatus = if (requireAgreement) {

                signedStatus = if (multipleAgreements) {
                    PurchaseAgreementStatus.PENDING_PURCHASE_AGREEMENTS
                } else {
                    PurchaseAgreementStatus.PENDING_PURCHASE_AGREEMENT
                }

                // Check for agreements.. maybe not signed
                if (agreementsSign > 0 && agreementCount == agreementsSign) {
                    // If we have some agreements, but ALL are signed, then indicate as such
                    signedStatus = if (agreementsSign == 1) {
                        PurchaseAgreementStatus.PURCHASE_AGREEMENT_SIGNED
                    } else {
                        PurchaseAgreementStatus.PURCHASE_AGREEMENTS_SIGNED
                    }
                }

                signedStatus

            } else {
                PurchaseAgreementStatus.NO_PURCHASE_AGREEMENTS_REQUIRED
            }
        }

        return signedStatus
    }

    fun showGooglePayDialog(
        enabled: Boolean,
        googlePayPaymentData: GooglePayPaymentData,
    ) {
        Logger.trace()
        // When the feature flag is off, nothing is attached and the container stays empty.
        if (enabled) {
            Logger.traceLazy {
                "attempting to enable Google Pay.."
            }
            // Attaches the Google Pay fragment to the container given in the payment data.
            GooglePayCheckoutFragment.attach(
                paymentData = googlePayPaymentData,
                childFragmentManager = childFragmentManager,
            )
        }
    }

    /**
     * With a payment method, the charge amount gets a chevron, and both it and the payment name
     * become taps that lead to payment methods. Without one, the chevron and both listeners are
     * removed.
     */
    private fun setDiscountEnabled(enabled: Boolean) {
        Logger.trace()
        if (enabled) {
            binding.textPaymentChargeAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron, 0)
            binding.textPaymentName.setOnClickListener {
                Logger.traceLazy {
                    "CLICK: textPaymentName"
                }
                dispatchBackNavigation()
            }

            binding.textPaymentChargeAmount.setOnClickListener {
                Logger.traceLazy {
                    "CLICK: textPaymentChargeAmount"
                }
                dispatchBackNavigation()
            }
        } else {
            binding.textPaymentChargeAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.textPaymentName.setOnClickListener(null)
            binding.textPaymentChargeAmount.setOnClickListener(null)
        }
    }

    /**
     * Requests navigation to the payment methods.
     */
    private fun dispatchBackNavigation() {
        Logger.trace()
        // The request carries the buy flow's locationId.
        checkoutStateMachine.submitAction(PaymentFlowAction.NavigateToPaymentMethods(buyFlowType.locationId))
    }
}

