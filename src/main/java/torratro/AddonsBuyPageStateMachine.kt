/*
 * Turns page actions and activity events into states pushed to stateCallback. An InitialState view
 * action combines the sectioned-product flow with the cart flow and merges their API states.
 * Loading shows an empty state. Error shows a start state and a message. Success reads the
 * tenant's deferred-order offset, then emits a start state, the built component list and a
 * cart-icon state, in that order. Add-to-cart and flow-success events are forwarded as messages. A
 * cart tap opens checkout, or shows a message when the cart is empty.
 */
package torratro

import android.content.res.Resources
import api.interceptor.ApiStates.mergeApiStates
import app.checkout.BuyFlowType
import app.checkout.PurchasePage
import app.components.AddonComponent
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AddonProductRepository
import app.repository.TenantRepository
import app.tracing.Logger.logEnter
import app.tracing.Logger.logInfo
import app.tracing.Logger.logInit
import app.tracing.Logger.logUnexpected
import app.ui.ActionStateBase
import app.ui.AddOnAddedToCart
import app.ui.AddonsFlowSucceeded
import app.ui.ComponentsUpdated
import app.ui.EmptyState
import app.ui.FlowSource
import app.ui.InitialState
import app.ui.Message
import app.ui.NamedBase
import app.ui.StartState
import app.ui.StateConsumer
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.spacers.Divider
import app.spacers.Padding

class AddonsBuyPageStateMachine(
    private val stateCallback: StateConsumer<AddonsBuyPageState>,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val addonProductRepository: AddonProductRepository,
    private val resources: Resources,
    private val locationId: String,
    private val reservationId: String,
    private val navigator: Navigator,
    private val tenantRepository: TenantRepository,
    activityEventReceiver: FlowSource<NamedBase>
) : ActionStateBase<AddonsBuyPageAction, AddonsBuyPageState>() {

    /**
     * Holds the collection started by the latest InitialState so that a repeated InitialState can
     * cancel it; it stays null until the first one.
     */
    private var submitJob: Job? = null

    init {
        logInit()
        // This collection lives as long as coroutineScope and is not stored in submitJob, so a
        // repeated InitialState does not cancel it.
        activityEventReceiver.flow
            .filter {
                logInfo { "filter: ActivityEvent=$it" }
                // Only these two event types pass the filter, and each is shown as a message built
                // from the event's name.
                it is AddOnAddedToCart || it is AddonsFlowSucceeded
            }
            .onEach {
                logInfo { "onEach: stateCallback.state = AddonsBuyPageState.View(Message(${it.name}))" }
                stateCallback.accept(AddonsBuyPageState.View(Message(it.name)))
            }
            .launchIn(coroutineScope)
    }

    /**
     * Builds a flat list in a fixed order: a header padding and the header text, then for each
     * section an optional top padding, a title and a bottom padding, then each product followed by
     * a divider. For example, sections with 1 and 2 products give 2 + 4 + 7 = 13 components.
     */
    private fun buildComponents(sections: List<ProductSection>, deferredOffset: Int?): List<Component2> {
        logEnter()
        val components = mutableListOf<Component2>()
        components.add(
            Padding(
                "Purchased Add-Ons Header Top Padding",
                8,
                BackgroundColorId.ResourceColor(R.color.space_gray)
            )
        )

        // A non-null offset from the tenant config selects the deferred header formatted with that
        // number; a null offset uses the plain purchased header.
        val headerText = if (deferredOffset != null) {
            resources.getString(R.string.deferred_purchased_addons_header_msg, deferredOffset)
                ?: resources.getString(R.string.purchased_add_ons_header_msg)
        } else {
            resources.getString(R.string.purchased_add_ons_header_msg)
        }
        components.add(
            InstructorItem(
                "Purchased Add-Ons Header",
                headerText,
                8,
            )
        )
        // The first section sits directly under the header, so only later sections get a
        // separating top padding.
        sections.forEachIndexed { index, section ->
            if (index != 0) {
                components.add(
                    Padding(
                        "Add-On Section: ${section.id} Top Padding",
                        8,
                        backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)
                    )
                )
            }
            // A section with a null name falls back to the generic product-details title.
            components.add(
                InstructorItem(
                    "Add-On Section: ${section.id}",
                    section.name ?: resources.getString(R.string.product_details),
                    8,
                    textStyle = R.style.Header4
                )
            )
            components.add(
                Padding(
                    "Add-On Section: ${section.id} Bottom Padding",
                    4,
                    backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)
                )
            )
            // Every product, the last one included, is followed by an inset divider, and each
            // add-on component is bound to this page's location and reservation.
            section.products.forEach { product ->
                components.add(AddonComponent(product, AddonComponent.Companion.WidthType.Full, locationId, reservationId))
                components.add(
                    Divider(
                        "Add-On Divider: ${product.id}",
                        startMargin = 16,
                        endMargin = 16,
                        backgroundColorId = BackgroundColorId.ResourceColor(R.color.lt_divider_gray)
                    )
                )
            }
        }
        logInfo { "components=$components" }
        return components
    }

    /**
     * Dispatches an action; its only effect is on stateCallback or navigation.
     */
    fun handleAction(action: AddonsBuyPageAction) {
        logEnter()
        when (action) {
            is AddonsBuyPageAction.View -> {
                when (action.viewAction) {
                    // Only InitialState is handled; any other view action is logged as unexpected
                    // and ignored.
                    InitialState -> {
                        logInfo { "AddonsBuyPageAction.View -> Init" }

                        // Cancelling the earlier collection keeps two combined flows from pushing
                        // interleaved states for the same page.
                        submitJob?.cancel()

                        // combine reruns the block with the latest value of each flow whenever
                        // either one emits. Because of flowOn, the block and its upstream run on
                        // the IO dispatcher, so stateCallback receives these states from that
                        // dispatcher.
                        submitJob = addonProductRepository.getSectionedProducts().combine(addonProductRepository.getCart()) { addons, cart ->
                            logInfo { "combine/transform addons=$addons, cart=$cart" }
                            // The single merged state decides which branch runs for this pair of
                            // emissions.
                            when (val mergedState = mergeApiStates(listOf(addons, cart))) {
                                is ApiState.Loading -> {
                                    logInfo { "ApiState.Loading" }
                                    // While loading, the page shows the empty state instead of
                                    // stale components.
                                    stateCallback.accept(AddonsBuyPageState.View(EmptyState))
                                }

                                is ApiState.Success -> {
                                    logInfo { "ApiState.Success" }
                                    // Waits for a settled tenant config to read the deferred-order offset
                                    val tenantConfigApiState =
                                        tenantRepository.getTenantConfig().first { it !is ApiState.Loading }
                                    // A null model makes deferredOffset null, which leads
                                    // buildComponents to the plain header.
                                    val tenantModel = tenantConfigApiState.model
                                    val deferredOffset = tenantModel?.deferredOrdersTimeOffset
                                    // StartState is emitted before the component list and the cart
                                    // state, so consumers see the start before the content.
                                    stateCallback.accept(AddonsBuyPageState.View(StartState))
                                    stateCallback.accept(
                                        AddonsBuyPageState.View(
                                            ComponentsUpdated(
                                                buildComponents(
                                                    addons.model!!,
                                                    deferredOffset
                                                )
                                            )
                                        )
                                    )
                                    val cartModel =
                                        cart.model!!
                                    // An empty line-item list selects the empty-cart icon and
                                    // passes true as the empty flag; any item selects the regular
                                    // icon and passes false.
                                    val isEmpty = cartModel.lineItems.isEmpty()
                                    stateCallback.accept(
                                        AddonsBuyPageState.CartState(
                                            if (isEmpty) R.drawable.ic_cart_empty else R.drawable.ic_cart,
                                            isEmpty
                                        )
                                    )
                                }

                                is ApiState.Error -> {
                                    logInfo { "ApiState.Error" }
                                    // On error, the page gets a start state and then a message
                                    // derived from the merged state's throwable.
                                    stateCallback.accept(AddonsBuyPageState.View(StartState))
                                    stateCallback.accept(
                                        AddonsBuyPageState.View(
                                            Message(ErrorStrings.getExceptionMessage(mergedState.throwable))
                                        )
                                    )
                                }
                            }
                        }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
                    }

                    else -> logUnexpected { "unexpected action.viewAction=${action.viewAction}" }
                }
            }

            is AddonsBuyPageAction.CartTapped -> {
                logInfo { "AddonsBuyPageAction.View -> AddonsBuyPageAction.CartTapped" }
                // A non-empty cart opens the checkout page with an add-ons flow for this
                // reservation and location; an empty cart only shows the no-items message.
                if (!action.isCartEmpty) {
                    logInfo { "navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage(BuyFlowType.AddOns($reservationId, $locationId))" }
                    val buyFlowPage =
                        BuyFlowType.AddOns(reservationId, locationId)
                    navigator.showNotice(PurchasePage.CheckoutPage(buyFlowPage))
                } else {
                    stateCallback.accept(
                        AddonsBuyPageState.View(
                            Message(resources.getString(R.string.no_cart_items_msg))
                        )
                    )
                }
            }
        }
    }
}
