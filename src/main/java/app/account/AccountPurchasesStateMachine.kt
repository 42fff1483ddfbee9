/*
 * Builds the account screen's purchases summary and sends navigation to the full purchase lists.
 * On Init it combines two order queries, one for deferred orders and one unfiltered, merges their
 * API states, and reports each merged state to the result callback as clear, refresh, message or
 * component updates. The success path turns both order lists into a component list with a header,
 * up to two order cards and an empty placeholder per section. Row-label selection events are
 * collected from construction onward; selecting either section header records an analytics view
 * and pushes an all-purchases screen filtered by that section's status.
 */
package app.account

import javax.inject.Inject
import android.content.res.Resources
import analytics.AnalyticsTracker
import analytics.ViewedScreen
import api.interceptor.ApiStates
import app.adapter.Component
import app.components2.DualTextComponent
import app.components2.Icon
import app.components2.InstructorItem
import app.components2.RowLabelEventRelay
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.spacers.Divider
import app.repository.AccountRepository
import app.tracing.Logger.logInit
import app.tracing.Logger.logTrace
import app.tracing.Logger.logWarn
import app.ui.MessageSource
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@JvmSuppressWildcards
class AccountPurchasesStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val stateCallback: ResultCallback,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val purchasesUtil: OrderItemsMapper,
    private val navigator: Navigator,
    private val eventAnalytics: AnalyticsTracker,
    rowLabelEventReceiver: MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>,
) {

    init {
        logInit()

        // Runs for the life of the coroutine scope; selections whose id matches neither section
        // header fall through the when and do nothing.
        rowLabelEventReceiver.flow.onEach {
            logWarn { "onEach: rowLabelEventReceiver RowLabelEventRelay.RowLabelSelected=$it" }
            when (it.id) {
                PENDING_PURCHASES_HEADER_ID -> {
                    logWarn { "PENDING_PURCHASES_HEADER_ID" }
                    eventAnalytics.trackViewed(ViewedScreen.ACCOUNT_PENDING_PURCHASES_VIEWED)
                    logWarn { "navigator.push(AllPurchasesFragment)" }
                    // Deferred orders are what this screen labels as pending, so the pending
                    // header opens the list filtered to DEFERRED.
                    navigator.push(
                        AllPurchasesFragment.newInstance(
                            resources.getString(R.string.pending_purchases),
                            OrderStatus.DEFERRED
                        )
                    )
                }
                COMPLETED_PURCHASES_HEADER_ID -> {
                    logWarn { "COMPLETED_PURCHASES_HEADER_ID" }
                    eventAnalytics.trackViewed(ViewedScreen.ACCOUNT_COMPLETED_PURCHASES_VIEWED)
                    logWarn { "navigator.push(AllPurchasesFragment)" }
                    navigator.push(
                        AllPurchasesFragment.newInstance(
                            resources.getString(R.string.completed_purchases),
                            OrderStatus.COMPLETED
                        )
                    )
                }
            }

        }.launchIn(coroutineScope)
    }

    /**
     * Holds the running order collection so that a repeated Init can stop it before starting
     * another.
     */
    private var submitJob: kotlinx.coroutines.Job? = null

    fun submit(action: AccountPurchasesAction) {
        logTrace()
        when (action) {
            AccountPurchasesAction.Init -> {
                logWarn { "AccountPurchasesAction.Init" }
                // Without this cancel, a second Init would leave two collectors running, each
                // sending its own updates to the same callback.
                submitJob?.cancel()
                // combine emits nothing until both queries have emitted once, and then emits again
                // each time either one emits, always pairing the latest value of each.
                submitJob = combine(
                    accountRepository.fetchOrders(
                        OrderStatus.DEFERRED,
                        pageSize = MAX_SIZE
                    ),
                    accountRepository.fetchOrders(pageSize = MAX_SIZE)
                ) {
                    pendingOrders, completedOrders ->
                    logWarn { "combine/transform: pendingOrders=$pendingOrders, completedOrders=$completedOrders" }
                    // One merged state decides the branch, so the two results are handled together
                    // rather than each query updating the screen on its own.
                    val state = ApiStates.mergeApiStates(
                        listOf(
                            pendingOrders,
                            completedOrders
                        )
                    )
                    when (state) {
                        is ApiState.Loading -> {
                            logWarn { "ApiState.Loading" }
                            stateCallback.onEvent(ScreenUpdate2.Cleared)
                        }
                        is ApiState.Error -> {
                            logWarn { "ApiState.Error" }
                            // Errors and successes both send Refreshing before their payload, so
                            // the screen receives the same two-step sequence on either path.
                            stateCallback.onEvent(ScreenUpdate2.Refreshing)

                            stateCallback.onEvent(
                                ScreenUpdate2.Message(
                                    ErrorStrings.getExceptionMessage(
                                        state.throwable
                                    )
                                )
                            )
                        }
                        is ApiState.Success -> {
                            logWarn { "ApiState.Success" }
                            stateCallback.onEvent(ScreenUpdate2.Refreshing)

                            // The order lists come from the second element of each query's model
                            // pair.
                            val components = buildComponents(
                                pendingOrders.model!!.second,
                                completedOrders.model!!.second
                            )

                            stateCallback.onEvent(
                                ScreenUpdate2.ComponentsUpdated(
                                    components
                                )
                            )
                        }
                    }
                }.onEach {
                    logWarn { "onEach: $it" }
                }.flowOn(dispatcher.getIoDispatcher())
                    .launchIn(coroutineScope)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Produces the pending section followed by the completed section, each made of a header, then
     * either up to two order cards or one placeholder line.
     */
    private fun buildComponents(
        pendingOrders: List<Order>,
        completedOrders: List<Order>
    ): List<Component> {
        logTrace()
        val components = mutableListOf<Component>()
        // Three or more orders get a clickable header with the count and a view-all chevron; for
        // example, 5 pending orders give a count of 5 and show only the first two cards, while 2
        // or fewer give a plain title with the same id.
        if (pendingOrders.count() > 2) { //on 3+ items, show header and chevron
            components.add(
                DualTextComponent(
                    id = PENDING_PURCHASES_HEADER_ID,
                    leadingLabel = resources.getString(R.string.pending_with_count, pendingOrders.count()),
                    trailingLabel = resources.getString(R.string.view_all),
                    trailingIcon = Icon(R.drawable.ic_chevron),
                    trailingTextStyle = R.style.Subtitle3,
                    leadingTextStyle = R.style.Header4,
                    verticalPadding = 16,
                    isClickable = true
                )
            )
        } else {
            components.add(
                InstructorItem(
                    id = PENDING_PURCHASES_HEADER_ID,
                    content = resources.getString(R.string.pending),
                    verticalPadding = 16,
                    textStyle = R.style.Header4
                )
            )
        }

        //add pending orders
        if (pendingOrders.isNotEmpty()) {
            // Each shown card starts with a divider whose id includes the order id, which keeps
            // the divider ids distinct from card to card.
            pendingOrders.take(2).forEach {
                components.add(
                    Divider(
                        id = "Pending Order Card Top Divider: ${it.id}"
                    )
                )

                // The mapper supplies the rows for one order, and all of them are added directly
                // after its divider.
                components.addAll(purchasesUtil.buildOrderItems(it))
            }
        } else {
            components.add(
                InstructorItem(
                    id = "No Pending Purchases title",
                    content = resources.getString(R.string.there_are_no_purchases_pending),
                    verticalPadding = 8,
                    textStyle = R.style.Body1
                )
            )
        }

        //same thing with completed purchases
        val completedPurchasesWithoutPending = mutableListOf<Order>()
        // Orders with DEFERRED status are dropped from the unfiltered results, so they are not
        // listed under both sections.
        completedOrders.forEach {
            logWarn { "filter: Order=$it" }
            /*filter out pending deferred purchases from completed purchases section*/
            if (it.status != OrderStatus.DEFERRED) completedPurchasesWithoutPending.add(it)
        }

        // The count here is taken after filtering; for example, 4 fetched orders with 1 deferred
        // leave 3, which is enough for the clickable header showing a count of 3.
        if (completedPurchasesWithoutPending.count() > 2) {
            components.add(
                DualTextComponent(
                    id = COMPLETED_PURCHASES_HEADER_ID,
                    leadingLabel = resources.getString(
                        R.string.completed_with_count,
                        completedPurchasesWithoutPending.count()
                    ),
                    trailingLabel = resources.getString(R.string.view_all),
                    trailingIcon = Icon(R.drawable.ic_chevron),
                    trailingTextStyle = R.style.Subtitle3,
                    leadingTextStyle = R.style.Header4,
                    verticalPadding = 16,
                    isClickable = true
                )
            )
        } else {
            // When this section is not clickable it still reuses the completed header id that the
            // selection handler matches.
            components.add(
                InstructorItem(
                    id = COMPLETED_PURCHASES_HEADER_ID,
                    content = resources.getString(R.string.completed),
                    verticalPadding = 16,
                    textStyle = R.style.Header4
                )
            )
        }

        if (completedPurchasesWithoutPending.isNotEmpty()) {
            completedPurchasesWithoutPending.take(2).forEach {
                components.add(
                    Divider(
                        id = "Completed Order Card Top Divider: ${it.id}"
                    )
                )

                components.addAll(purchasesUtil.buildOrderItems(it))
            }
        } else {
            components.add(
                InstructorItem(
                    id = "No Completed Purchases title",
                    content = resources.getString(R.string.no_purchase_has_been_made),
                    verticalPadding = 8,
                    textStyle = R.style.Body1
                )
            )
        }

        logWarn { "components=$components" }
        return components
    }

    /**
     * The header ids both name the section headers in the component list and are the values the
     * row-label handler compares against.
     */
    companion object {
        private const val PENDING_PURCHASES_HEADER_ID = "AccountPurchasesStateMachine_PENDING_PURCHASES_HEADER_ID"
        private const val COMPLETED_PURCHASES_HEADER_ID = "AccountPurchasesStateMachine_COMPLETED_PURCHASES_HEADER_ID"
        /**
         * The page size requested for both queries, so the counts shown are of the orders fetched
         * within that page.
         */
        private const val MAX_SIZE = 100
    }
}
