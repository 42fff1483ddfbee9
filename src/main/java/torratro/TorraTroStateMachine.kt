/*
 * Drives the add-ons order list screen by fetching the reservation's orders, turning them into
 * display components and pushing view states through the state consumer. An InitialState view
 * action subscribes to the refresh holder's flow and refetches orders on each signal. It maps
 * loading to EmptyState, and success or error to StartState followed by content or a message. An
 * Empty action opens the purchase flow at the add-ons page instead. The init block listens for row
 * selections whose ids carry the cancel prefix, asks for confirmation and cancels that order. On
 * success it sends REFRESHING to the same holder whose flow drives the fetch, so the list is
 * rebuilt.
 */
package torratro

import android.content.res.Resources
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.repository.AccountRepository
import app.repository.TenantRepository
import app.display.productDisplaySuffix
import app.display.totalOrderQuantity
import app.tracing.Logger
import app.account.OrderItemsMapper
import app.ui.ActionStateBase
import app.ui.NamedBase
import app.ui.AddonsFlowSucceeded
import app.ui.AlertDisplay
import app.ui.ComponentsStateHolder
import app.ui.ComponentsUpdated
import app.ui.FlowSource
import app.ui.InitialState
import app.ui.EmptyState
import app.ui.LoadPhase
import app.ui.Message
import app.ui.MessageSource
import app.ui.StartState
import app.ui.StateConsumer
import app.adapter.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.formatCurrency
import app.core.formatMediumDate
import app.checkout.PurchasePage
import app.components.ButtonComponent
import app.components.Tone
import app.components2.BackgroundColorId
import app.components2.DualTextComponent
import app.components2.InstructorItem
import app.components2.RowLabelEventRelay
import app.spacers.Divider
import app.spacers.Padding
import analytics.AnalyticsData
import analytics.AnalyticsTracker
import analytics.UserAction
import java.util.ArrayList
import java.util.Locale

/**
 * Keeps no screen data of its own apart from the fetch job; every result leaves through
 * stateCallback, navigator or alertManager.
 */
@Suppress("LongParameterList")
class TorraTroStateMachine(
    private val stateCallback: StateConsumer<TorraTroState>,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: AnalyticsTracker,
    private val resources: Resources,
    private val purchasesUtil: OrderItemsMapper,
    rowLabelEventReceiver: MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>,
    private val alertManager: AlertDisplay,
    private val refreshEventRelay: ComponentsStateHolder,
    private val navigator: Navigator,
    private val locationId: String,
    private val reservationId: String,
    private val tenantRepository: TenantRepository,
    activityEventReceiver: FlowSource<NamedBase>
) : ActionStateBase<AddonsBuyPageState2, TorraTroState>() {

    /**
     * The order fetch subscription started by InitialState; it is cancelled before a new one is
     * assigned so repeated InitialState actions never leave two collectors emitting states.
     */
    private var submitJob: Job? = null
    init {
        Logger.logInit()

        // Only AddonsFlowSucceeded events pass the filter, and each one is shown as a message
        // built from the event's name.
        activityEventReceiver.flow.filter { event ->
            Logger.logDebug { "filter: ActivityEvent=$event" }
            event is AddonsFlowSucceeded
        }.onEach { event ->
            Logger.logDebug { "onEach: stateCallback.state = TorraTroState.View(Message(${event.name}))" }
            stateCallback().accept(TorraTroState.View(Message(event.name)))
        }.launchIn(coroutineScope)

        // Every selected row label reaches this collector, but only ids starting with the cancel
        // prefix act; buildComponents gives exactly the cancel buttons such ids, so the order id
        // can be recovered from them.
        rowLabelEventReceiver.flow.onEach { event ->
            Logger.logDebug { "onEach: RwoLabelEventRelay.RowLabelSelected=$event" }
            if (event.id.startsWith(CANCEL_ORDER_ID_PREFIX)) {
                Logger.logDebug { "id.startsWith(CANCEL_ORDER_ID_PREFIX) - show Alert" }
                val title = this.resources.getString(R.string.cancel_add_on_order)
                val message = this.resources.getString(R.string.cancel_add_on_order_msg)
                val negativeAction = this.resources.getString(R.string.no)
                val positiveAction = this.resources.getString(R.string.yes)
                // Arguments run title, message, positive label, positive handler, negative label;
                // only the positive choice has a handler, so answering no does nothing here.
                alertManager.showAlert(
                    title,
                    message,
                    positiveAction,
                    {
                        // orderId
                        val orderId = event.id.drop(CANCEL_ORDER_ID_PREFIX.length)
                        eventAnalytics.userTapped(
                            UserAction.ADDONS_CANCEL_ORDER_TAPPED,
                            AnalyticsData("order_id", orderId)
                        )
                        // Each confirmation launches its own collection in coroutineScope on the
                        // io dispatcher; unlike the fetch, it is not stored in submitJob and is
                        // never cancelled here.
                        accountRepository.cancelOrder(orderId).onEach { cancelCompletion ->
                            Logger.logDebug { "onEach: cancelCompletion=$cancelCompletion" }
                            when (cancelCompletion) {
                                is ApiState.Loading -> {
                                    Logger.logDebug { "ApiState.Loading" }
                                    stateCallback().accept(TorraTroState.View(EmptyState))
                                }
                                is ApiState.Success -> {
                                    Logger.logDebug { "ApiState.Success - postEvent RefeeshEvent.REFRESHING" }
                                    stateCallback().accept(TorraTroState.View(StartState))
                                    // Emits the refresh signal on the holder the InitialState
                                    // subscription collects, so a successful cancel refetches the
                                    // list once InitialState has run.
                                    refreshEventRelay.send(LoadPhase.REFRESHING)
                                }
                                is ApiState.Error -> {
                                    Logger.logDebug { "ApiState.Error" }
                                    // StartState goes out before the message, matching the fetch's
                                    // error path, so the loading state is left before the error is
                                    // shown.
                                    stateCallback().accept(TorraTroState.View(StartState))
                                    stateCallback().accept(TorraTroState.View(Message(ErrorStrings.getExceptionMessage(cancelCompletion.throwable))))
                                }
                            }
                        }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
                    }, negativeAction
                )
            }
        }.launchIn(coroutineScope)
    }

    /**
     * Returns the constructor's consumer; every state this class emits goes through this call.
     */
    fun stateCallback(): StateConsumer<TorraTroState> = stateCallback

    /**
     * Only ViewState carrying InitialState and Empty do work; any other view action is just logged
     * as a warning.
     */
    fun handleAction(action: AddonsBuyPageState2) {
        Logger.logEntry()
        when (action) {

            is AddonsBuyPageState2.ViewState -> {
                Logger.logDebug { "TorraTroAction.View reservationId=$reservationId" }
                when (action.viewAction) {
                    is InitialState -> {
                        Logger.logDebug { "Init" }
                        submitJob?.cancel()
                        // flatMapLatest makes each refresh event cancel a fetch still in flight
                        // and start a fresh one. The event's value is not used, and pageSize 100
                        // limits the result to one page of at most 100 orders.
                        submitJob = refreshEventRelay.flow.flatMapLatest { refreshEvent ->
                                Logger.logDebug { "flatMapLatest: RefreshEvent=$refreshEvent" }
                                accountRepository.fetchOrders(reservationId = reservationId, pageSize = 100)
                            }
                            .onEach { apiState ->
                                Logger.logDebug { "onEach: apiState=$apiState" }
                                when (apiState) {
                                    is ApiState.Loading -> {
                                        Logger.logDebug { "ApiState.Loading" }
                                        stateCallback().accept(TorraTroState.View(EmptyState))
                                    }
                                    is ApiState.Success -> {
                                        Logger.logDebug { "ApiState.Success" }
                                        // The success model is a pair whose second element is the
                                        // order list.
                                        val orders = apiState.model.second
                                        // With no orders, for example after the last one is
                                        // cancelled, the screen navigates back and this result
                                        // emits no further states.
                                        if (orders.isEmpty()) {
                                            Logger.logDebug { "navigator.navigateBack" }
                                            navigator.navigateBack()
                                            return@onEach
                                        }
                                        // Suspends until the tenant config flow emits a
                                        // non-loading value; a missing model or offset gives null,
                                        // which selects the plain header text in buildComponents.
                                        val deferredPurchaseTimeOffset = tenantRepository.getTenantConfig()
                                            .first { it !is ApiState.Loading }
                                            .model?.deferredOrdersTimeOffset
                                        stateCallback().accept(TorraTroState.View(StartState))
                                        stateCallback().accept(
                                            TorraTroState.View(
                                                ComponentsUpdated(buildComponents(orders, deferredPurchaseTimeOffset, action.isHistory))
                                            )
                                        )
                                        // Reports the summed quantity across all orders, sent
                                        // after the components so the count follows the rebuilt
                                        // list.
                                        stateCallback().accept(TorraTroState.AddonsCountUpdated(orders.totalOrderQuantity()))
                                    }
                                    is ApiState.Error -> {
                                        Logger.logDebug { "ApiState.Error" }
                                        stateCallback().accept(TorraTroState.View(StartState))
                                        stateCallback().accept(TorraTroState.View(Message(ErrorStrings.getExceptionMessage(apiState.throwable))))
                                    }
                                }
                            }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
                    }

                    else -> {
                        Logger.logWarning { "unexpected action.viewAction=${action.viewAction}" }
                    }
                }
            }
            // Starts the buy flow at the add-ons page for this reservation and location; no state
            // is emitted.
            AddonsBuyPageState2.Empty -> {
                Logger.logDebug { "TorraTroAction.BuyAnother - navigator.startBuyFlowAt(BuyFlowPage.AddOnsPage($reservationId, $locationId)" }
                navigator.startBuyFlowAt(PurchasePage.AddOnsPage(reservationId, locationId))
            }
        }
    }

    /**
     * Receives action.isHistory as isEmpty; when true, the header and every cancel button are
     * omitted, leaving read-only rows. Each order yields a header row, then for each line a title
     * and price row, a quantity row and padding, then, outside history mode, a cancel button and
     * padding, and finally a divider. Ids join a prefix constant with an order or line id.
     */
    private fun buildComponents(
        orders: List<Order>,
        deferredPurchaseTimeOffset: Int?,
        isEmpty: Boolean
    ): List<Component> {
        Logger.logEntry()
        val components: MutableList<Component> = ArrayList()
        if (!isEmpty) {
            // With an offset, the number is formatted into the deferred header string; without
            // one, the generic purchased header is used.
            val headerTxt = if (deferredPurchaseTimeOffset != null) resources.getString(R.string.deferred_purchased_addons_header_msg, deferredPurchaseTimeOffset)
                else resources.getString(R.string.purchased_add_ons_header_msg)
            components.add(InstructorItem(
                "Purchased Add-Ons Header", headerTxt, 16
            ))
        }
        for (order in orders) {
            Logger.logDebug { "order=$order" }
            // Status text, the localized word for order and the medium-format placed date are each
            // uppercased in the default locale and joined as "STATUS ORDER - DATE".
            val status = this.purchasesUtil.getStatusText(order).uppercase(Locale.getDefault())
            val order_txt = this.resources.getString(R.string.order).uppercase(
                Locale.getDefault()
            )
            val date = order.placedDatetime.formatMediumDate().uppercase(
                Locale.getDefault()
            )
            val orderHeader = "$status $order_txt - $date"
            components.add(InstructorItem("$ORDER_HEADER_ID${order.id}", orderHeader, 12,
                backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Caption
            ))

            for (line in order.orderLines) {
                components.add(
                    DualTextComponent(
                        "$ORDER_LINE_TITLE_ID${line.id}",
                        line.productName,
                        line.total.toDoubleOrNull()?.let { formatCurrency(it, order.currency) }.orEmpty(),
                        backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                        leadingTextStyle = R.style.Subtitle1,
                        trailingTextStyle = R.style.Body2,
                        isClickable = false
                    )
                )
                // The quantity label comes from the application instance's resources, not the
                // injected resources field.
                val qty =
                    GrittyApplication.instance.resources.getString(R.string.qty_string)
                // Quantity row reads as the label, a colon, the line quantity, then whatever
                // productDisplaySuffix adds for that line.
                val qtyAndCapacityTxt =
                    "$qty: ${line.quantity}${line.productDisplaySuffix()}"
                components.add(
                    InstructorItem(
                        "$ORDER_LINE_QTY_AND_VARIANTS_ID${line.id}", qtyAndCapacityTxt,
                        backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                        textColorId = BackgroundColorId.ResourceColor(R.color.secondary_gray),
                    )
                )
                // bottom padding
                components.add(
                    Padding(
                        "$ORDER_LINE_PAD_ID${order.id}", height = 20,
                        backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),

                        )
                )
            }
            // cancel order text
            if (!isEmpty) {
                // This id must keep the same prefix that the init collector checks and strips, or
                // tapping cancel would not be recognised.
                val id = "$CANCEL_ORDER_ID_PREFIX${order.id}"
                val cancelOrderText = this.resources.getString(R.string.cancel_order)
                components.add(
                    ButtonComponent(id, cancelOrderText, 100, buttonStyle = Tone.GRAY)
                )
                // bottom padding
                components.add(
                    Padding(
                        "$ORDER_PAD_ID${order.id}", 20,
                        backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    )
                )
            }
            // line divider
            components.add(Divider("$ORDER_DIVIDER_ID${order.id}", endMargin = 16, startMargin = 16))
        }

        Logger.logDebug { "components=$components" }
        return components
    }

    /**
     * Prefixes for component ids; only CANCEL_ORDER_ID_PREFIX is parsed back, in the init
     * collector, and using one constant keeps both sides in step.
     */
    companion object {
        private const val CANCEL_ORDER_ID_PREFIX = "Cancel Order: "
        private const val ORDER_HEADER_ID = "Add-Ons Order Header: "
        private const val ORDER_LINE_TITLE_ID = "Order Line Title: "
        private const val ORDER_LINE_QTY_AND_VARIANTS_ID = "Order QTY & Line Variants: "
        private const val ORDER_LINE_PAD_ID = "Order Line Bottom Padding: "
        private const val ORDER_PAD_ID = "Cancel Button Bottom Padding: "
        private const val ORDER_DIVIDER_ID = "Order Divider: "
    }
}
