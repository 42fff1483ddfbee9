/*
 * Runs the buy page. dispatchAction turns each BuyAction into BuyEvent callbacks, a navigation
 * call, a relay send, or a background flow launched in the injected scope. InitBuyPage builds a
 * product repository for one location. For each refresh phase, it combines cart and product states
 * into component lists, cart icon state and page-level events. The init block forwards
 * BuyFlowSucceeded activity events and defines selectedLocations, which first syncs the home
 * location and then reports every selected location as LoadBuyPage. submitJob and locationJob hold
 * the running collections, so a repeated action cancels the earlier one.
 */
package app.checkout

import javax.inject.Inject
import android.content.res.Resources
import api.interceptor.ApiService
import api.interceptor.ApiStates
import api.interceptor.ConfigApi
import analytics.AnalyticsTracker
import analytics.UserAction
import app.adapter.Component2
import app.components.ProductSectionHeader
import app.components.ProductsSection
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.tracing.Logger
import app.ui.BuyFlowSucceeded
import app.ui.ComponentsStateHolder
import app.ui.FlowSource
import app.ui.ItemRelay
import app.ui.LoadPhase
import app.ui.NamedBase
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import schedule.SelectedLocations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*

@JvmSuppressWildcards
class BuyStateMachine @Inject constructor(
    private val customerApi: ConfigApi,
    private val marianaApi: ApiService,
    private val locationEventRelay: ItemRelay,
    private val accountRepository: AccountRepository,
    private val buyStateCallback: BuyEventListener,
    private val dispatcher: DispatcherProvider,
    private val navigator: Navigator,
    private val refreshEventRelay: ComponentsStateHolder,
    activityEventReceiver: FlowSource<NamedBase>,
    private val resources: Resources,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: AnalyticsTracker,
    private val productRepositoryProvider: ReservationMapper
) {
    // Collection started by InitBuyPage. Each later InitBuyPage cancels and replaces it, so
    // refresh events are handled by only the newest action's arguments.
    private var submitJob: Job? = null
    // Collection of selectedLocations started by NoOp, replaced the same way on each NoOp.
    private var locationJob: Job? = null
    // Cold flow assigned in init. Nothing in it runs until NoOp launches it, and every launch
    // reruns its onStart home-location sync.
    private val selectedLocations: Flow<SelectedLocations>

    // Flattens sections into adapter components, two per non-empty section: a header, then a
    // ProductsSection carrying the section id, its products and the location and booking arguments
    // unchanged. Sections with 3, 0 and 2 products yield four components. An empty list yields an
    // empty list.
    private fun createComponents(
        list: List<ProductSection>,
        locationId: String,
        locationName: String,
        singleStepBuyingBooking: Boolean,
        classId: String,
        reservationType: ReservationType,
        isForSelf: Boolean,
        guestEmail: String,
        spotId: String
    ): List<Component2> {
        Logger.instance.logEntry()
        val array = ArrayList<Component2>()

        list.forEach { productSection ->
            if (productSection.products.isNotEmpty()) {
                array.add(ProductSectionHeader(productSection))
                array.add(
                    ProductsSection(
                        productSection.id,
                        productSection.products,
                        locationId,
                        locationName,
                        singleStepBuyingBooking,
                        classId,
                        reservationType,
                        isForSelf,
                        guestEmail,
                        spotId
                    )
                )
            }
        }
        Logger.instance.logMessage { "components=$array" }
        return array
    }

    /**
     * Dispatches all actions from the buy flow.
     */
    fun dispatchAction(action: BuyAction) {
        Logger.instance.logEntry()
        when (action) {
            is BuyAction.InitBuyPage -> {
                Logger.instance.logMessage { "BuyAction.InitBuyPage" }
                // Stops the product flow of any earlier init so its stale location and booking
                // arguments no longer post events.
                submitJob?.cancel()

                // These ids are later joined with commas, so tags with ids "a" and "b" are
                // requested as "a,b".
                val classEventIds = action.classTags.map { it.id }
                // Class events are requested only when the purchase is not for the user themself.
                val showClassEvents = !action.isForSelf
                // One repository per InitBuyPage, bound to action.locationId and reused by every
                // refresh phase below.
                val productRepository = productRepositoryProvider.createPaymentRepository(
                    action.locationId,
                    customerApi,
                    marianaApi
                )
                // Initialize the products flow
                submitJob = refreshEventRelay.flow
                    .onEach { refreshEvent ->
                        Logger.instance.logMessage { "onEach: RefreshEvent=$refreshEvent" }
                        // Picker visibility is re-reported on every refresh phase. Any Visibility
                        // value other than VISIBLE or HIDDEN sends nothing.
                        when (action.locationPickerState) {
                            Visibility.VISIBLE -> {
                                Logger.instance.logMessage { "LocationPickerState.VISIBLE" }
                                buyStateCallback.onEvent(BuyEvent.LocationDisplayedState(true))
                            }
                            Visibility.HIDDEN -> {
                                Logger.instance.logMessage { "LocationPickerState.HIDDEN" }
                                buyStateCallback.onEvent(BuyEvent.LocationDisplayedState(false))
                            }
                            else -> {}
                        }
                    }
                    .flatMapLatest { refreshEvent ->
                        Logger.instance.logMessage { "flatMapLatest: RefreshEvent=$refreshEvent" }
                        // flatMapLatest drops the previous cart/product flow when a new refresh
                        // event arrives, so only the latest request reaches the callback. Because
                        // of flowOn, these repository calls and the callbacks below run on the IO
                        // dispatcher.
                        val sectionedProducts = productRepository.getSectionedProducts(
                            classEventIds.joinToString(","),
                            showClassEvents,
                            action.singleStepBuyingBooking
                        )
                        // combine waits until both sources have emitted once, then emits on each
                        // new value from either, always pairing the latest cart state with the
                        // latest product state.
                        combine(
                            productRepository.getCart(),
                            sectionedProducts
                        )
                        { cartState, productState ->
                            Logger.instance.logMessage { "combine/transform: cartState=$cartState, productState=$productState" }
                            val apiStates = listOf(cartState, productState)
                            val apiState = ApiStates.mergeApiStates(apiStates)

                            // Products are posted whenever the merged state is not Loading, so an
                            // Error still sends UpdateProducts. In that case the list is empty if
                            // productState has no model.
                            if (apiState !is ApiState.Loading) {
                                val productList: List<ProductSection> = productState.model ?: listOf()
                                buyStateCallback.onEvent(
                                    BuyEvent.UpdateProducts(
                                        createComponents(
                                            productList,
                                            action.locationId,
                                            action.locationName,
                                            action.singleStepBuyingBooking,
                                            action.classId,
                                            action.reservationType,
                                            action.isForSelf,
                                            action.guestEmail,
                                            action.spotId
                                        )
                                    )
                                )
                            }

                            // The cart icon is updated whenever the cart state carries a model,
                            // whatever the merged state. A null model leaves the previous icon in
                            // place.
                            cartState.model?.let { cartModel ->
                                val (iconResourceId, onClick) = if (cartModel.lineItems.isEmpty()) {
                                    R.drawable.ic_cart_empty to {
                                        eventAnalytics.userTapped(UserAction.BUY_CART_TAPPED)
                                        buyStateCallback.onEvent(
                                            BuyEvent.Message(
                                                resources.getString(R.string.no_cart_items_msg)
                                            )
                                        )
                                    }
                                } else {
                                    R.drawable.ic_cart to {
                                        eventAnalytics.userTapped(UserAction.BUY_CART_TAPPED)
                                        dispatchAction(
                                            BuyAction.TapCart(
                                                action.locationId,
                                                action.locationName,
                                                action.singleStepBuyingBooking,
                                                action.classId,
                                                action.reservationType,
                                                action.isForSelf,
                                                action.guestEmail,
                                                action.spotId
                                            )
                                        )
                                    }
                                }
                                buyStateCallback.onEvent(
                                    BuyEvent.CartState(
                                        iconResourceId,
                                        onClick
                                    )
                                )
                            }
                            // The two states are merged again, in the reverse order, to choose the
                            // page event: Loading sends Initialize, Error sends a message and then
                            // BackPressed, and Success sends Dismiss. Any other merged state sends
                            // nothing.
                            val mState = ApiStates.mergeApiStates(listOf(productState, cartState))
                            when {
                                mState is ApiState.Loading -> {
                                    Logger.instance.logMessage { "ApiState.Loading" }
                                    buyStateCallback.onEvent(BuyEvent.Initialize)
                                }
                                mState is ApiState.Error -> {
                                    Logger.instance.logMessage { "ApiState.Error" }
                                    // The error message is posted before BackPressed, so the
                                    // listener receives the text before it handles leaving the
                                    // page.
                                    buyStateCallback.onEvent(BuyEvent.Message(ErrorStrings.getExceptionMessage(mState.throwable)))
                                    buyStateCallback.onEvent(BuyEvent.BackPressed)
                                }
                                mState is ApiState.Success -> {
                                    Logger.instance.logMessage { "ApiState.Success" }
                                    buyStateCallback.onEvent(BuyEvent.Dismiss)
                                }
                            }
                        }
                    }
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }
            is BuyAction.UpdateHomeLocation -> {
                Logger.instance.logMessage { "BuyAction.UpdateHomeLocation" }
                // Only delegates to the repository. No BuyEvent is sent from here.
                accountRepository.updateHomeLocation(action.location)
            }
            is BuyAction.UpdateLocation -> {
                Logger.instance.logMessage { "BuyAction.UpdateLocation - locationEventRelay.send(SelectedLocations(setOf(${action.location}), null, ${action.location.regionId}))" }
                // Sends a one-location selection. While locationJob is collecting,
                // selectedLocations' onEach turns it into LocationUpdated and LoadBuyPage events.
                locationEventRelay.send(
                    SelectedLocations(
                        setOf(action.location),
                        null,
                        action.location.regionId
                    )
                )
            }
            is BuyAction.TapCart -> {
                Logger.instance.logMessage { "BuyAction.TapCart - navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage(BuyFlowType.Products(${action.locationId}, ${action.locationName}), ${action.singleStepBuyingBooking}, ${action.classId}, ${action.reservationType}, ${action.isForSelf}, ${action.guestEmail}, ${action.spotId})" }
                // Opens checkout with a Products buy type for this location. Every other argument
                // passes through from the action, which the cart tap in InitBuyPage fills from its
                // own action.
                navigator.showNotice(
                    PurchasePage.CheckoutPage(
                        BuyFlowType.Products(action.locationId, action.locationName),
                        action.singleStepBuyingBooking,
                        action.classId,
                        action.reservationType,
                        action.isForSelf,
                        action.guestEmail,
                        action.spotId
                    )
                )
            }
            // Despite the log text, this starts collecting selectedLocations. Cancelling the old
            // job first means each NoOp restarts the home-location sync in onStart.
            BuyAction.NoOp -> {
                Logger.instance.logMessage { "BuyAction.InitLocationSelector" }
                // Initialize Location flow
                locationJob?.cancel()
                locationJob = selectedLocations
                    .flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }
            BuyAction.Dismiss -> {
                // Sends REFRESHING through refreshEventRelay, which InitBuyPage's flow collects to
                // reload cart and products.
                Logger.instance.logMessage { "BuyAction.Refresh - postEvent(RefreshEvent.REFRESHING)" }
                refreshEventRelay.send(LoadPhase.REFRESHING)
            }
        }
    }

    // Runs at construction, after the job fields are set. The activity-event collection starts
    // immediately, while selectedLocations is only defined here and not collected.
    init {
        Logger.instance.logInit()
        activityEventReceiver.flow
            .filter { activityEvent ->
                Logger.instance.logMessage { "filter: ActivityEvent=$activityEvent" }
                // Only BuyFlowSucceeded events pass this filter, and they are forwarded unchanged.
                activityEvent is BuyFlowSucceeded
            }
            .onEach { activityEvent ->
                Logger.instance.logMessage { "onEach: ActivityEvent=$activityEvent" }
                buyStateCallback.onEvent(BuyEvent.ActivityEventReceived(activityEvent))
            }
            .flowOn(dispatcher.getDefaultDispatcher())
            .launchIn(coroutineScope)
        selectedLocations = locationEventRelay.flow
            .onEach { locations ->
                Logger.instance.logMessage { "onEach: SelectedLocations=$locations" }
                // first() throws NoSuchElementException on an empty set. Each SelectedLocations
                // sent by this class holds exactly one location.
                val location = locations.locations.first()
                buyStateCallback.onEvent(BuyEvent.LocationUpdated(location.name))
                buyStateCallback.onEvent(BuyEvent.LoadBuyPage(location.id, location.name))
            }
            .onStart {
                Logger.instance.logMessage { "onStart: FlowCollector<SelectedLocations>=$this" }
                // onStart suspends collection until the home-location sync yields a non-null
                // location, then sends that location through locationEventRelay as the first
                // selection.
                val homeLocation = accountRepository.syncHomeLocation()
                    // Loading states only update the UI and are not passed on
                    .filter { state ->
                        Logger.instance.logMessage { "filter: ApiState<HomeLocation>=$state" }
                        // Loading states are handled here: they send Initialize, plus the location
                        // name if they already carry one. They are then filtered out, so later
                        // steps see only settled states.
                        !(state is ApiState.Loading).also { isLoading ->
                            if (isLoading) {
                                buyStateCallback.onEvent(BuyEvent.Initialize)
                                state.model?.location?.let {
                                    buyStateCallback.onEvent(BuyEvent.LocationUpdated(it.name))
                                }
                            }
                        }
                    }
                    .map { apiState ->
                        Logger.instance.logMessage { "map: ApiState<HomeLocation>=$apiState" }
                        // Maps each state to its nullable location. distinctUntilChanged then
                        // drops repeats, so an unchanged location sends no duplicate Reset or
                        // LocationUpdated.
                        apiState.model?.location
                    }
                    .distinctUntilChanged()
                    .onEach { homeLocation ->
                        Logger.instance.logMessage { "onEach: homeLocation=$homeLocation" }
                        // A null location sends Reset, and filterNotNull skips it, so first()
                        // keeps waiting. The first non-null location ends the sync and cancels the
                        // upstream. If the upstream completes without one, first() throws
                        // NoSuchElementException.
                        if (homeLocation == null) buyStateCallback.onEvent(BuyEvent.Reset)
                        else buyStateCallback.onEvent(BuyEvent.LocationUpdated(homeLocation.name))
                    }
                    .filterNotNull()
                    .first()
                Logger.instance.logMessage { "postEvent(SelectedLocations(setOf($homeLocation), null, ${homeLocation.regionId}))" }
                // Same shape as UpdateLocation: a single location, null, and that location's
                // region id.
                locationEventRelay.send(
                    SelectedLocations(
                        setOf(homeLocation),
                        null,
                        homeLocation.regionId
                    )
                )
            }
    }
}
