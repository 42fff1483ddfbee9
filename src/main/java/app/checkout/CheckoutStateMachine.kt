/*
 * Drives a checkout screen by turning each PaymentFlowAction into CheckoutState values sent
 * through stateCallBack. The states come from cart, account, Google Pay intent, purchase and class
 * reservation requests, each run as a flow launched in the injected coroutineScope on the IO
 * dispatcher. Init builds the main pipeline: cart loads and line-item messages are merged, then
 * combined with the apply-balance toggle and the card list filtered to the location, and folded
 * into one deduplicated state. The cart, card and balance fields are written by those pipelines
 * and read later by Primary, InitGooglePay, SignAgreements and the navigation actions. Those
 * actions therefore depend on Init having loaded a cart first. Most long-running requests keep
 * their Job so that a repeat request can cancel the previous one.
 */
package app.checkout

import javax.inject.Inject
import agreement2.AgreementSigningFragment
import analytics.AnalyticsData
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent as MixpanelEvent
import analytics.UserAction
import android.content.res.Resources
import api.interceptor.ApiStates.mergeApiStates
import app.components.LineItemComponent
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.MixpanelTracker
import app.core.toDotDecimalString
import app.core.formatCurrency
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.ReserveFormErrors
import com.caldano.gritty.api.models.getPrincipalMessage
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.repository.models.BookedPerson
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.Person
import com.caldano.gritty.repository.models.ProcessingType
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveModalBuilder
import com.caldano.homelifestyleclub.R
import app.ui.MessageSink
import app.ui.FlowSource
import app.ui.GooglePayAction
import app.ui.GooglePayViewModel
import app.ui.formatCardLabel
import app.repository.AccountRepository
import app.repository.CheckoutRepository
import app.repository.ClassRepository
import app.repository.TenantConfigStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.tabs.SettingsHolder
import stripe.StripeManager

/**
 * Line-item messages go out through the delegated MessageSink and come back through the delegated
 * FlowSource, and both are backed by lineItemEventRelay. As a result, send(...) in this class
 * feeds the flow that cartMessagesFlow collects. Building the object subscribes to Google Pay
 * events at once, before any action is submitted.
 */
@JvmSuppressWildcards
class CheckoutStateMachine @Inject constructor(
    lineItemEventRelay: PaymentOptionsStore,
    private val accountBalanceEventRelay: LifecycleBooleanFlow,
    private val oneTimePaymentEventRelay: OneTimePaymentStore,
    private val dispatcher: DispatcherProvider,
    private val stateCallBack: ResultCallback,
    val productRepository: CheckoutRepository,
    private val accountRepository: AccountRepository,
    private val navigator: Navigator,
    private val resources: Resources,
    private val checkoutStateUtility: CheckoutPayments,
    private val stripeManager: StripeManager,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: AnalyticsTracker,
    private val addOnsEnabled: Boolean,
    private val sharedPrefsRepository: TenantConfigStore,
    private val marianaSettings: SettingsHolder,
    private val mixpanelAPIWrapper: MixpanelTracker,
    googlePayEventRelay: GooglePayViewModel,
    private val classRepository: ClassRepository,
    private val reserveModalStateUtil: ReserveModalBuilder
) : FlowSource<CardAction> by lineItemEventRelay, MessageSink<CardAction> by lineItemEventRelay {

    /**
     * The card used for purchases and for the Google Pay check. It is set by the automatic pick in
     * creditCardFlow or by a choice on the payment methods screen. Null means no payment method,
     * and requiresPaymentMethod and canProceedWithoutCard receive it that way.
     */
    private var creditCard: CreditCard? = null
    /**
     * Set in the Init pipeline only when the account holds a balance in the cart's currency. It
     * keeps its last value when a later pass finds no such balance. Primary and
     * initializeGooglePay pass it to getAccountBalanceAmount.
     */
    private var accountBalance: AccountBalance? = null
    /**
     * The last cart model passed to onCartLoaded, and null until the first load. Primary,
     * SignAgreements, trackCart, AddOtherPayment and the Google Pay check all read it.
     */
    private var cart: Cart? = null
    /**
     * The Init pipeline. Each Init cancels the previous one, so only one combine of balance,
     * account and cart states runs at a time.
     */
    private var cartJob: Job? = null
    /**
     * Replaced on each FetchReservationPaymentDetails, and the earlier request is cancelled first.
     */
    private var paymentOptionsJob: Job? = null
    /**
     * Cancelled at the start of each Primary purchase.
     */
    private var submitJob: Job? = null
    /**
     * Holds the running payment-intent request, so that only the newest intent's results reach the
     * screen.
     */
    private var googlePayJob: Job? = null
    private var reservationJob: Job? = null
    /**
     * Rewritten on every creditCardFlow emission, from the one-time card's country or else from
     * the account's country. Google Pay setup sends it along with the intent data.
     */
    private var country: String = ""
    /**
     * Stored by Init so that a Google Pay success event, which carries no location, can still be
     * tracked against it.
     */
    private var locationName: String = ""
    /**
     * The id of the first payment option found by FetchReservationPaymentDetails. ReserveClass
     * sends whatever this holds, so it depends on an earlier successful fetch for the same
     * self-or-guest choice.
     */
    private var paymentOptionId: String = ""

    /**
     * Maps Google Pay lifecycle events straight to checkout states for as long as coroutineScope
     * lives. INIT gives Started, SHOW gives Loading, HIDE gives Idle, and PAYMENT_SUCCESSFUL gives
     * PurchaseSuccess. Any other event is ignored.
     */
    init {
        Logger.initializing()
        googlePayEventRelay.flow
            .onEach { event ->
                Logger.verbose { "Google Pay event: $event" }
                when (event) {
                    GooglePayAction.INIT_GOOGLE_PAY -> {
                        Logger.verbose { "INIT_GOOGLE_PAY" }
                        stateCallBack.accept(CheckoutState.Started)
                    }
                    GooglePayAction.SHOW -> {
                        Logger.verbose { "SHOW" }
                        stateCallBack.accept(CheckoutState.Loading)
                    }
                    GooglePayAction.HIDE -> {
                        Logger.verbose { "HIDE" }
                        stateCallBack.accept(CheckoutState.Idle)
                    }
                    GooglePayAction.PAYMENT_SUCCESSFUL -> {
                        Logger.verbose { "PAYMENT_SUCCESSFUL" }
                        // trackCart reads the cart field at this moment, so the tracked items and
                        // total are those of the cart shown when payment succeeded. isGooglePay is
                        // sent as true.
                        trackCart(MixpanelEvent.ANDROID_CONFIRM_PURCHASE, locationName, true)
                        stateCallBack.accept(CheckoutState.PurchaseSuccess)
                    }
                    else -> Unit
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Reports a failed payment-intent setup as GooglePayInitialized with Google Pay unavailable.
     * When the server sent at least one non-field error, the first one becomes the message after
     * passing through getExceptionMessage. Otherwise the localized default form message is used as
     * it is. Example: non_field_errors ["Card declined", "Retry"] produces the message derived
     * from Exception("Card declined").
     */
    private fun handleFormError(e: FormException) {
        Logger.entering()
        var defaultMessage = ErrorStrings.getExString(FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE)
        e.formErrors.non_field_errors?.takeIf { it.isNotEmpty() }?.let {
            defaultMessage = e.formErrors.non_field_errors?.first() ?: defaultMessage
            stateCallBack.accept(
                CheckoutState.GooglePayInitialized(
                    isGooglePayAvailable = false,
                    errorMessage = ErrorStrings.getExceptionMessage(Exception(defaultMessage))
                )
            )
        } ?: kotlin.run {
            Logger.verbose { "No non field errors, using the default message." }
            stateCallBack.accept(CheckoutState.GooglePayInitialized(isGooglePayAvailable = false, errorMessage = defaultMessage))
        }
    }

    /**
     * Turns a reservation form error into ErrorSpotState using the first message found in this
     * order: the first spot error, then the first non-field error, then a message taken from the
     * exception with the default as fallback. Example: spotFormErrors ["Spot taken"] together with
     * non_field_errors ["Class closed"] reports "Spot taken". Errors that are not
     * ReserveFormErrors go straight to the exception-derived message.
     */
    private fun handleReserveFormError(e: FormException) {
        Logger.entering()
        val defaultMessage = FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
        val formErrors = e.formErrors
        if (formErrors is ReserveFormErrors) {
            if (!formErrors.spotFormErrors.isNullOrEmpty()) {
                stateCallBack.accept(CheckoutState.ErrorSpotState(formErrors.spotFormErrors[0]))
            } else {
                formErrors.non_field_errors?.takeIf { it.isNotEmpty() }?.let {
                    stateCallBack.accept(CheckoutState.ErrorSpotState(formErrors.non_field_errors?.first()
                        ?: FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE))
                } ?: kotlin.run {
                    stateCallBack.accept(CheckoutState.ErrorSpotState(ErrorStrings.getExceptionMessage(e, defaultMessage)))
                }
            }
        } else {
            stateCallBack.accept(CheckoutState.ErrorSpotState(ErrorStrings.getExceptionMessage(e, defaultMessage)))
        }
    }

    /**
     * Stores and publishes the cart, then builds one display component for each line item with a
     * positive quantity. lastItem is true only for the item equal to the last entry of the full
     * list, and that list includes items with zero quantity.
     */
    private fun onCartLoaded(cart: Cart) {
        Logger.entering { "Cart loaded $cart." }
        this.cart = cart
        stateCallBack.accept(CheckoutState.CartUpdated(cart))

        val lineItems = cart.lineItems.filter { lineItem ->
            Logger.verbose { "Checking quantity of $lineItem" }
            lineItem.quantity > 0
        }.map { lineItem ->
            Logger.verbose { "Adding $lineItem to carts" }
            LineItemComponent(
                lineItem = lineItem,
                shouldDisplayPriceIncludeTax = cart.shouldDisplayPriceIncludeTax,
                lastItem = lineItem == cart.lineItems.last())
        }
        // When no item has a positive quantity, including a cart with no items at all, this
        // records the closed-cart screen event and finishes the screen instead of publishing
        // items. A quantity update that drops the last item to zero ends checkout this way.
        if (lineItems.isEmpty()) {
            eventAnalytics.trackScreen(UserAction.BUY_CART_CLOSED)
            Logger.verbose { "No line items to display by finish the page." }
            navigator.finishCurrent()
        } else {
            stateCallBack.accept(CheckoutState.LineItemsUpdated(lineItems))
        }
    }

    /**
     * The first cart load. Every state that carries a model, whatever its status, updates the
     * screen through onCartLoaded. The states themselves pass on unchanged into Init's combine.
     */
    private fun cartFlow(): Flow<ApiState<Cart>> {
        Logger.entering()
        return productRepository.getCart()
            .onEach { state ->
                Logger.verbose { "Cart state: $state" }
                state.model?.let { onCartLoaded(it) }
            }
    }

    /**
     * Pairs each account fetch state with the latest one-time card. Each pass recomputes country
     * and builds a card list with the one-time card first, followed by the saved cards usable at
     * locationId. It then returns the account state with creditCards replaced by that list, so
     * downstream code sees only usable cards. If the account model or its card list is null, the
     * state passes through unchanged and no card is picked.
     */
    private fun creditCardFlow(locationId: String): Flow<ApiState<Account>> {
        Logger.entering { "Location: $locationId" }
        return combine(accountRepository.fetchAccount(), oneTimePaymentEventRelay.flow) { state, oneTimeCard ->
            Logger.verbose { "Account state: $state, one time card: $oneTimeCard" }
            country = oneTimeCard.country ?: state.model?.country.toString()
            Logger.verbose { "Country: $country" }
            state.model?.creditCards?.let { creditCards ->
                val locationCards = creditCards.filter { card ->
                    Logger.verbose { "Checking usage locations of $card" }
                    card.usageLocationIds.contains(locationId)
                }
                val cards = mutableListOf<CreditCard>()
                // A one time payment card is listed before the saved cards
                if (oneTimeCard != OneTimePaymentStore.creditCard) {
                    cards.add(oneTimeCard)
                }
                cards.addAll(locationCards)
                // Picks a card only when none is selected yet or a one-time card is present, so a
                // card chosen earlier survives later passes. It takes the first card in the list,
                // so a one-time card wins over saved ones. With an empty list it selects null and
                // shows the no_payment_method label with the flag false.
                if (getCreditCard() == null || oneTimeCard != OneTimePaymentStore.creditCard) {
                    val card = cards.firstOrNull()
                    val label = card?.let { it.formatCardLabel() }
                        ?: resources.getString(R.string.no_payment_method)
                    setCreditCard(card)
                    stateCallBack.accept(CheckoutState.PaymentMethodUpdated(label, getCreditCard() != null))
                }
                // Each branch copies the state into its own type with the filtered cards, so
                // mergeApiStates in Init still sees the original Loading, Success or Error status.
                when (state) {
                    is ApiState.Loading -> {
                        Logger.verbose { "Loading" }
                        state.copy(state.model?.copy(creditCards = cards))
                    }
                    is ApiState.Success -> {
                        Logger.verbose { "Success" }
                        state.copy(state.model.copy(creditCards = cards))
                    }
                    is ApiState.Error -> {
                        Logger.verbose { "Error" }
                        state.copy(model = state.model?.copy(creditCards = cards))
                    }
                }
            } ?: state
        }.onStart {
            Logger.verbose { "Starting credit card flow." }
            getCreditCard()?.let { card ->
                stateCallBack.accept(CheckoutState.PaymentMethodUpdated(card.formatCardLabel(), true))
            }
        }
    }

    /**
     * Splits the event amount into the part the card is charged and the part covered by account
     * credit, using the toggle and the stored balance. It then asks Stripe for a payment intent
     * with both parts as dot-decimal strings. Success reports the country, the Stripe keys and an
     * availability flag. Errors report Google Pay as unavailable with a message.
     */
    private fun initializeGooglePay(event: PaymentFlowAction.InitGooglePay) {
        Logger.entering { "Initializing Google Pay with $event" }
        val accountCredit = checkoutStateUtility.getAccountBalanceAmount(event.toggle, accountBalance)
        val (chargeAmount, creditAmount) = checkoutStateUtility.splitAmount(event.amount.toDouble(), accountCredit)

        googlePayJob?.cancel()
        googlePayJob = stripeManager.setupGooglePayPaymentIntent(event.cartId, toDotDecimalString(chargeAmount), toDotDecimalString(creditAmount))
            .onEach { state ->
                Logger.verbose { "Payment intent state: $state" }
                when (state) {
                    is ApiState.Loading -> Logger.verbose { "Loading" }
                    is ApiState.Success -> {
                        Logger.verbose { "Success" }
                        stateCallBack.accept(
                            CheckoutState.GooglePayInitialized(
                                country,
                                state.model.clientSecret.isNotBlank(),
                                state.model.clientSecret,
                                state.model.stripePublishableApiKey,
                                state.model.stripePaymentIntentId
                            )
                        )
                    }
                    is ApiState.Error -> {
                        Logger.verbose { "Error" }
                        val throwable = state.throwable
                        if (throwable is FormException) {
                            Logger.verbose { "Form error" }
                            handleFormError(throwable)
                        } else {
                            Logger.verbose { "Other error" }
                            stateCallBack.accept(
                                CheckoutState.GooglePayInitialized(
                                    isGooglePayAvailable = false,
                                    errorMessage = ErrorStrings.getExceptionMessage(state.throwable)
                                )
                            )
                        }
                    }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Each distinct line item event reloads the cart, a quantity update by adjusting the line;
     * emitAll suspends until that reload flow completes, so events arriving meanwhile are handled
     * in order, one reload at a time.
     */
    private fun cartMessagesFlow(): Flow<ApiState<Cart>> {
        Logger.entering()
        // distinctUntilChanged drops a message equal to the one just before it. For example, two
        // identical QuantityUpdate messages in a row cause a single addToCart request.
        val messages = flow.distinctUntilChanged()
        return flow {
            messages.collect { message ->
                emitAll(
                    if (message is CardAction.QuantityUpdate) productRepository.addToCart(message.itemId, message.quantity)
                    else productRepository.getCart()
                )
            }
        }.onEach { state -> state.model?.let { onCartLoaded(it) } }
    }

    /**
     * Only stores the card and publishes nothing. Callers that change the selection send
     * PaymentMethodUpdated themselves.
     */
    fun setCreditCard(creditCard: CreditCard?) {
        this.creditCard = creditCard
    }

    /**
     * The single entry point for screen actions. Each branch either launches a request whose
     * states go to stateCallBack or navigates. Actions not listed fall into else and are ignored.
     */
    fun submitAction(action: PaymentFlowAction) {
        Logger.entering()
        when (action) {
            is PaymentFlowAction.FetchReservationPaymentDetails -> {
                Logger.verbose { "LoadPaymentOptions" }
                // Cancels the previous options request so that a late result for an earlier class
                // cannot overwrite paymentOptionId.
                paymentOptionsJob?.cancel()
                paymentOptionsJob = classRepository.getPaymentOptions(action.classId)
                    .onEach { state ->
                        Logger.verbose { "Payment options state: $state" }
                        when (state) {
                            is ApiState.Loading -> Logger.verbose { "Loading" }
                            is ApiState.Success -> {
                                Logger.verbose { "Success" }
                                // The guest list is used when booking for someone else; an empty
                                // list leaves nothing to reserve with, and the error says so.
                                val paymentOption = if (action.isForSelf) {
                                    state.model.userPaymentOptions.firstOrNull()
                                } else {
                                    state.model.guestPaymentOptions.firstOrNull()
                                }
                                // A missing option becomes an ErrorState with the no-options text.
                                // A found option stores its id and emits Empty, which ReserveClass
                                // later relies on.
                                if (paymentOption == null) {
                                    stateCallBack.accept(CheckoutState.ErrorState(resources.getString(R.string.no_payment_options_msg)))
                                } else {
                                    paymentOptionId = paymentOption.id
                                    stateCallBack.accept(CheckoutState.Empty)
                                }
                            }
                            is ApiState.Error -> {
                                Logger.verbose { "Error" }
                                stateCallBack.accept(CheckoutState.ErrorState(ErrorStrings.getExceptionMessage(state.throwable)))
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }

            is PaymentFlowAction.SignAgreements -> {
                Logger.verbose { "SignAgreements" }
                // cart!! requires that Init has already loaded a cart. Without one this line
                // throws before the agreement screen opens.
                val customerId = navigator.customerId()
                navigator.show(AgreementSigningFragment
                    .newInstance(customerId, cart!!.id, "0", action.popTo))
            }

            is PaymentFlowAction.Init -> {
                Logger.verbose { "Init" }
                // Init resets the line-item messages with Clear and rebuilds the whole pipeline,
                // cancelling any earlier one.
                locationName = action.locationName
                send(CardAction.Clear)
                cartJob?.cancel()
                // Either the first load or a message-driven reload supplies the latest cart state
                // to the combine.
                val cartStates = merge(cartFlow(), cartMessagesFlow())
                // Identical consecutive account states are dropped here, so a repeated emission
                // does not recompute the balance and labels.
                val accountStates = creditCardFlow(action.locationId).distinctUntilChanged()
                // combine emits nothing until each of the three sources has produced a value, and
                // after that it emits on any change. So the screen receives no state from this
                // pipeline until the balance toggle flow has emitted.
                cartJob = combine(
                    accountBalanceEventRelay.flow.distinctUntilChanged(),
                    accountStates,
                    cartStates
                ) { applyBalance, accountState, cartState ->
                    Logger.verbose { "Apply balance: $applyBalance, account: $accountState, cart: $cartState" }
                    // The balance step runs only when both a cart model and account balances
                    // exist. A balance in the cart's currency only decides which branch runs. The
                    // amount shown is always cart.applicableAccountBalance, not the matched
                    // balance's own amount.
                    cartState.model?.let { cart ->
                        accountState.model?.accountBalances?.let { balances ->
                            balances.firstOrNull { it.currency == cart.currency }?.let {
                                accountBalance = AccountBalance(
                                    cart.applicableAccountBalance,
                                    cart.currency,
                                    formatCurrency(cart.applicableAccountBalance, cart.currency)
                                )
                                // Without the toggle the total is the cart's preformatted
                                // totalAmount. With the toggle the total is recomputed and floored
                                // at zero. Example: total 50.0 with applicable balance 20.0 shows
                                // 30.0, and total 50.0 with balance 80.0 shows 0.0.
                                val total = if (!applyBalance) {
                                    cart.totalAmount
                                } else {
                                    formatCurrency(
                                        (cart.total - cart.applicableAccountBalance).coerceAtLeast(0.0),
                                        cart.currency
                                    )
                                }
                                stateCallBack.accept(
                                    CheckoutState.AccountBalanceUpdated(
                                        cart.applicableAccountBalance,
                                        formatCurrency(cart.applicableAccountBalance, cart.currency),
                                        total,
                                        sharedPrefsRepository.getTenantConfig().limitAccountBalanceByLocation
                                    )
                                )
                            } ?: stateCallBack.accept(
                                CheckoutState.AccountBalanceUpdated(
                                    0.0,
                                    formatCurrency(0.0, cart.currency),
                                    formatCurrency(cart.total, cart.currency),
                                    sharedPrefsRepository.getTenantConfig().limitAccountBalanceByLocation
                                )
                            )
                        }
                    }
                    // The merged status of cart and account decides which state leaves this pass.
                    // Loading gives Loading, Error gives Error with a message, and Success also
                    // publishes the button labels before returning Closed.
                    when (val state = mergeApiStates(listOf(cartState, accountState))) {
                        is ApiState.Loading -> {
                            Logger.verbose { "Loading" }
                            CheckoutState.Loading
                        }
                        is ApiState.Success -> {
                            Logger.verbose { "Success" }
                            // getCart()!! relies on onCartLoaded having stored this cart, which
                            // the onEach upstream of the combine does for any cart state that has
                            // a model.
                            val (primaryLabel, secondaryLabel) = checkoutStateUtility.getPaymentPromptStrings(
                                applyBalance,
                                accountBalance,
                                getCart()!!,
                                getCreditCard() != null,
                                action.singleStepBuyingBooking,
                                action.reservationType
                            )
                            stateCallBack.accept(CheckoutState.PrimaryActionState(primaryLabel, secondaryLabel))
                            CheckoutState.Closed
                        }
                        is ApiState.Error -> {
                            Logger.verbose { "Error" }
                            CheckoutState.Error(ErrorStrings.getExceptionMessage(state.throwable))
                        }
                    }
                }
                    .distinctUntilChanged()
                    .onEach { state ->
                        Logger.verbose { "Checkout state: $state" }
                        stateCallBack.accept(state)
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }

            is PaymentFlowAction.Primary -> {
                Logger.verbose { "PaymentsSubmit" }
                val theCart = cart
                // Without a loaded cart the purchase fails at once with the unable_to_process_cart
                // text, and no request is made.
                if (theCart == null) {
                    stateCallBack.accept(CheckoutState.PurchaseFailure(resources.getString(R.string.unable_to_process_cart)))
                    return
                }
                val card = creditCard
                val balance = accountBalance

                // A new card has to be added before the purchase can go on
                if (checkoutStateUtility.requiresPaymentMethod(action.applyAccountBalance, balance, theCart, card != null)) {
                    eventAnalytics.userTapped(AnalyticsEvent.BUY_ADD_CARD_TAPPED)
                    Logger.verbose { "Opening add card." }
                    navigator.showDialog(
                        true,
                        resources.getString(R.string.add_a_new_card),
                        CreditCardFormFragment.Companion.ButtonState.AddCreditCard(action.locationId, theCart.paymentGatewayType),
                        if (theCart.requiresPaymentMethod) {
                            CreditCardFormFragment.Companion.SaveCardOption.REQUIRED
                        } else {
                            CreditCardFormFragment.Companion.SaveCardOption.FLEXIBLE
                        }
                    )
                    return
                }

                if (addOnsEnabled) {
                    eventAnalytics.userTapped(AnalyticsEvent.ADDONS_CONFIRM_PURCHASE_TAPPED)
                } else {
                    eventAnalytics.userTapped(AnalyticsEvent.BUY_CONFIRM_PURCHASE_TAPPED)
                }
                submitJob?.cancel()

                val accountCredit = checkoutStateUtility.getAccountBalanceAmount(action.applyAccountBalance, balance)
                // The first value of splitAmount is the same one initializeGooglePay passes to
                // Stripe as the charge amount, and only this value decides the payment route
                // below.
                val chargedAmount = checkoutStateUtility.splitAmount(theCart.total, accountCredit).first
                val stripe = card?.processingType as? ProcessingType.OneTime.Stripe
                // Stripe is used only when something is left to charge and the selected card is a
                // one-time Stripe card. Every other case submits an order form, including totals
                // fully covered by credit and saved cards.
                val purchase = if (chargedAmount > 0.0 && stripe != null) {
                    Logger.verbose { "Purchasing with Stripe." }
                    checkoutStateUtility.runStripePayment(
                        theCart.id,
                        stripe.paymentMethodCreateParams,
                        theCart.total,
                        accountCredit
                    )
                } else {
                    Logger.verbose { "Placing order." }
                    productRepository.submitPayment(
                        checkoutStateUtility.createPaymentsForm(card, theCart.total, accountCredit, action.locationId)
                    )
                }
                purchase
                    .onEach { state ->
                        Logger.verbose { "Purchase state: $state" }
                        when (state) {
                            is ApiState.Loading -> {
                                Logger.verbose { "Loading" }
                                stateCallBack.accept(CheckoutState.Loading)
                            }
                            is ApiState.Success -> {
                                Logger.verbose { "Success" }
                                eventAnalytics.trackScreen(UserAction.BUY_PURCHASE_SUCCESS)
                                stateCallBack.accept(CheckoutState.Finished)
                            }
                            is ApiState.Error -> {
                                Logger.verbose { "Error" }
                                // Error message precedence: a PaymentsFormErrors gives its
                                // principal message, any other form error gives its first
                                // non-field error or the default, and a non-form throwable gives
                                // its exception message with the default as fallback.
                                val formException = state.throwable as? FormException
                                val failure = if (formException != null) {
                                    if (formException.formErrors is PaymentsFormErrors) {
                                        Logger.verbose { "Payments form error" }
                                        CheckoutState.PurchaseFailure(
                                            formException.formErrors.getPrincipalMessage()
                                        )
                                    } else {
                                        Logger.verbose { "Form error" }
                                        CheckoutState.PurchaseFailure(
                                            formException.formErrors.non_field_errors?.firstOrNull()
                                                ?: FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
                                        )
                                    }
                                } else {
                                    CheckoutState.PurchaseFailure(
                                        ErrorStrings.getExceptionMessage(state.throwable, FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE)
                                    )
                                }
                                stateCallBack.accept(failure)
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }

            is PaymentFlowAction.Reset -> {
                // Records the buy-and-book event only. No request is made and no state changes.
                Logger.verbose { "TrackSingleStep" }
                mixpanelAPIWrapper.track(MixpanelEvent.MOBILE_BUY_AND_BOOK)
            }

            is PaymentFlowAction.TrackCartClose -> {
                Logger.verbose { "TrackCartClose" }
                trackCart(MixpanelEvent.ANDROID_CART_CLOSE, action.locationName, null)
            }

            is PaymentFlowAction.TrackCartCheckout -> {
                Logger.verbose { "TrackCartCheckout" }
                // Tracks with isGooglePay false, then emits the same PurchaseSuccess that a Google
                // Pay success produces.
                trackCart(MixpanelEvent.ANDROID_CONFIRM_PURCHASE, action.locationName, false)
                stateCallBack.accept(CheckoutState.PurchaseSuccess)
            }

            is PaymentFlowAction.AddOtherPayment -> {
                Logger.verbose { "ApplyDiscount" }
                // The first discount that is not automatic counts as the user's promotion. It is
                // null when there is none, and the other-payments screen reports back through
                // OtherPaymentUpdated.
                val promo = cart?.discounts?.firstOrNull { !it.isAutomatic }?.name
                Logger.verbose { "Current promotion: $promo" }
                navigator.show(OtherPaymentsFragment.newInstance(action.buyFlowType, promo) { message, success ->
                    stateCallBack.accept(CheckoutState.OtherPaymentUpdated(message, success))
                })
            }

            is PaymentFlowAction.AccountBalanceAction -> {
                Logger.verbose { "AccountBalance" }
                // The analytics event depends on addOnsEnabled. Both events carry the new toggle
                // value as text.
                if (addOnsEnabled) {
                    eventAnalytics.userTapped(
                        AnalyticsEvent.ADDONS_APPLY_ACCOUNT_BALANCE_TAPPED,
                        AnalyticsData("Apply Account Balance", action.shouldApply.toString())
                    )
                } else {
                    eventAnalytics.userTapped(
                        AnalyticsEvent.BUY_APPLY_ACCOUNT_BALANCE_TAPPED,
                        AnalyticsData("Apply Account Balance", action.shouldApply.toString())
                    )
                }
                Logger.verbose { "Apply account balance: ${action.shouldApply}" }
                // Sending the toggle to the relay makes the Init combine run again, which
                // recomputes the balance, the total and the button labels.
                accountBalanceEventRelay.send(action.shouldApply)
            }

            is PaymentFlowAction.NavigateToPaymentMethods -> {
                Logger.verbose { "OpenPaymentOptions" }
                eventAnalytics.userTapped(AnalyticsEvent.BUY_PAYMENT_OPTIONS_TAPPED)
                // Returns silently when no cart has loaded. The tap has already been tracked by
                // then.
                val gatewayType = cart?.paymentGatewayType ?: return
                Logger.verbose { "Opening payment methods." }
                navigator.push(screen = PaymentMethodsFragment.newInstance(
                    creditCard?.id,
                    action.locationId,
                    gatewayType,
                    cart?.requiresPaymentMethod ?: false
                ) { selectedCard ->
                    setCreditCard(selectedCard)
                    oneTimePaymentEventRelay.send(OneTimePaymentStore.creditCard)
                    stateCallBack.accept(CheckoutState.PaymentMethodUpdated(selectedCard.formatCardLabel(), true))
                },
                               tag = "PaymentMethodsFragment_TAG")
            }

            is PaymentFlowAction.InitGooglePay -> {
                Logger.verbose { "InitGooglePay" }
                // Google Pay is offered only for a non-blank cart id and an amount not equal to
                // the text "0.00", and only when CheckoutPayments says the purchase cannot go
                // ahead without a card. Otherwise the screen is told Google Pay is unavailable.
                if (action.cartId.isNotBlank() && action.amount != "0.00" &&
                        !checkoutStateUtility.canProceedWithoutCard(getCreditCard(), cart)) {
                    Logger.verbose { "Initializing Google Pay with $action" }
                    initializeGooglePay(action)
                } else {
                    Logger.verbose { "Google Pay not available for $action" }
                    stateCallBack.accept(CheckoutState.GooglePayInitialized(isGooglePayAvailable = false))
                }
            }

            is PaymentFlowAction.ReserveClass -> {
                Logger.verbose { "ReserveClass" }
                // Books with the paymentOptionId stored by FetchReservationPaymentDetails. The
                // booking is made for SELF or for a GUEST identified by guestEmail.
                reservationJob = classRepository.reserveClass(
                    action.classId,
                    paymentOptionId,
                    action.reservationType,
                    BookedPerson(if (action.isForSelf) Person.SELF else Person.GUEST, action.guestEmail),
                    action.spotId
                )
                    .onEach { state ->
                        Logger.verbose { "Reservation state: $state" }
                        when (state) {
                            is ApiState.Loading -> {
                                Logger.verbose { "Loading" }
                                stateCallBack.accept(CheckoutState.Loading)
                            }
                            is ApiState.Error -> {
                                Logger.verbose { "Error" }
                                val throwable = state.throwable
                                if (throwable is FormException) {
                                    Logger.verbose { "Form error" }
                                    handleReserveFormError(throwable)
                                } else {
                                    stateCallBack.accept(CheckoutState.ErrorState(ErrorStrings.getExceptionMessage(state.throwable)))
                                }
                            }
                            is ApiState.Success -> {
                                Logger.verbose { "Success" }
                                // Success first sends Idle to clear the loading state, then tracks
                                // the booking, and then hands the reservation model over in
                                // SuccessfulReservation.
                                stateCallBack.accept(CheckoutState.Idle)
                                reserveModalStateUtil.trackReservationSuccess(action.isForSelf)
                                stateCallBack.accept(CheckoutState.SuccessfulReservation(state.model))
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }

            else -> Unit
        }
    }

    /**
     * Sends a checkout event with the current cart's variant names joined by commas. Items without
     * a variant name are skipped, and zero-quantity items are included. With no cart loaded, the
     * item list is empty and the cart id, total and currency are null.
     */
    fun trackCart(eventTracking: MixpanelEvent, locationName: String, isGooglePay: Boolean?) {
        Logger.entering { "Location: $locationName, Google Pay: $isGooglePay" }
        val lineItems = arrayListOf<String>()
        cart?.lineItems?.forEach { item ->
            item.variant?.name?.also {
                lineItems.add(it)
            }
        }
        val lineItemsCommaSeparated = lineItems.joinToString(separator = ",")
        mixpanelAPIWrapper.trackCheckout(locationName,
                                 lineItemsCommaSeparated,
                                 cart?.id,
                                 cart?.totalAmount,
                                 cart?.currency,
                                 marianaSettings.userSettings.userSettingsUserId,
                                 isGooglePay,
                                 eventTracking)
    }

    fun getCart(): Cart? = cart

    fun getCreditCard(): CreditCard? = creditCard
}
