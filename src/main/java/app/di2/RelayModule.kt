/*
 * Exposes each relay object under narrow typed interfaces, so one class can be injected as a sink
 * in one place and as a source in another. The new* methods build relays from the graph's
 * CoroutineScope and Lifecycle and carry the GlobalSubscription scope, so a component creates each
 * of those relays once. The as* methods return that same instance as a FlowSource, MessageSink,
 * MessageSource or MessageSender, which is how a sender and a receiver share one relay. Relays
 * with no new* method here, such as ValueStateFlow or SessionViewModel, come from other bindings
 * and are only re-typed in this module.
 */
package app.di2

import app.components.AdvertisementListAdapter
import app.components.ComponentFlowHolder
import app.components.PanelState
import app.components.PerformanceTrackingToggleState
import app.components.ScopedFlowHolder
import app.components.ScopedLifecycleAdapter
import app.components.SectionEvent
import app.components.SectionEventHandler
import app.components.SectionExpandState
import app.components2.RowLabelEventRelay
import app.checkout.CheckoutPresenter
import app.checkout.CreditCardState
import app.checkout.CreditCardStateMachine
import app.checkout.PaymentSelection
import app.tracing.Logger
import app.ui.CheckInResult
import app.ui.FlowSource
import app.ui.MessageSink
import app.ui.MessageSource
import app.ui.MessageSender
import app.ui.ObservableResponse
import app.ui.CheckoutViewModel
import app.ui.SessionViewModel
import app.ui.VisibilityRelay
import app.ui.VisibilityState
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.ui.reserve.ClassReservationEvent
import com.caldano.gritty.ui.reserve.PurchaseState
import com.caldano.gritty.ui.reserve.ReservationCancellation
import dagger.Module
import dagger.Provides
import javax.inject.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import app.core.ConflatedBuffer
import schedule.CheckInStateFlow
import schedule.ConflatedStateHolder
import schedule.PaginatedClassesFlow
import schedule.ReserveViewModel
import schedule.ScheduleAction
import schedule.ScheduleEventFlow
import schedule.ScheduleItem
import schedule.ScheduleStateFlow
import schedule.ValueStateFlow
import ui.locationselect.EventFlowPresenter
import ui.locationselect.LocationEvent
import java.util.Date

@Module
@JvmSuppressWildcards
class RelayModule {
    init {
        Logger.d()
    }

    /**
     * Scope for every binding in this module: a component annotated with it caches each scoped
     * result, so repeated requests get the same relay rather than a fresh one.
     */
    @Scope
    annotation class GlobalSubscription

    /* returns relays with roles defined by the typed interface type */

    @Provides @GlobalSubscription
    fun asStateOutput(relay: ComponentFlowHolder): MessageSink<PanelState>{
        // This is the same ComponentFlowHolder that newStateRelay creates, seen through its
        // MessageSink side; asStateInput hands the same object out as a FlowSource.
        Logger.provide()
        return relay
    }
    @Provides @GlobalSubscription
    fun asEventInput(relay: ScopedFlowHolder): FlowSource<PerformanceTrackingToggleState> {
        Logger.provide()
        return relay
    }
    /**
     * Each relay constructor takes the scope and the lifecycle. FragmentScopeModule supplies such
     * a pair from a Fragment, which ties the relay's work to that fragment.
     */
    @Provides @GlobalSubscription
    fun newEventRelay(coroutineScope: CoroutineScope,
                      lifecycle: androidx.lifecycle.Lifecycle
    ): ScopedFlowHolder {
        Logger.provide()
        return ScopedFlowHolder(coroutineScope, lifecycle)
    }

    @Provides @GlobalSubscription
    fun asEventOutput(relay: ScopedFlowHolder)
            : MessageSink<PerformanceTrackingToggleState> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun newPagerRelay(
        coroutineScope: CoroutineScope,
        lifecycle: androidx.lifecycle.Lifecycle
    ): RowLabelEventRelay {
        Logger.provide()
        return RowLabelEventRelay(coroutineScope, lifecycle)
    }

    /**
     * ScheduleEventFlow and PaginatedClassesFlow take the lifecycle first and a ConflatedBuffer
     * last. Because the binding is scoped, the buffer is created once per component along with its
     * relay.
     */
    @Provides @GlobalSubscription
    fun newLoadRelay(
        coroutineScope: CoroutineScope,
        lifecycle: androidx.lifecycle.Lifecycle
    ): ScheduleEventFlow{
        Logger.provide()
        return ScheduleEventFlow(lifecycle, coroutineScope, ConflatedBuffer())
    }

    /**
     * ScopedLifecycleAdapter carries SectionExpandState both ways: this FlowSource and
     * asListOutput's MessageSink return the one instance newListRelay builds.
     */
    @Provides @GlobalSubscription
    fun asListInput(relay: ScopedLifecycleAdapter)
            : FlowSource<SectionExpandState> {
        Logger.provide()
        return relay
    }
    @Provides @GlobalSubscription
    fun newListRelay(coroutineScope: CoroutineScope,
                     lifecycle: androidx.lifecycle.Lifecycle
    ): ScopedLifecycleAdapter {
        Logger.provide()
        return ScopedLifecycleAdapter(coroutineScope, lifecycle)
    }

    @Provides @GlobalSubscription
    fun asListOutput(relay: ScopedLifecycleAdapter)
            : MessageSink<SectionExpandState>{
        Logger.provide()
        return relay
    }

    /**
     * No method here builds the ValueStateFlow; these two methods only give it MessageSource and
     * MessageSender types for ScheduleAction.UpdatePage.
     */
    @Provides @GlobalSubscription
    fun asTypedInput(relay: ValueStateFlow): MessageSource<ScheduleAction.UpdatePage> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun asTypedOutput(relay: ValueStateFlow): MessageSender<ScheduleAction.UpdatePage> {
        Logger.provide()
        return relay
    }

    /**
     * ConflatedStateHolder relays PurchaseState. asReserveInput and asReserveOutput both return
     * the single instance that newReserveRelay creates per component.
     */
    @Provides @GlobalSubscription
    fun asReserveInput(relay: ConflatedStateHolder): MessageSource<PurchaseState> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun newReserveRelay(coroutineScope: CoroutineScope,
                        lifecycle: androidx.lifecycle.Lifecycle
    ): ConflatedStateHolder {
        Logger.provide()
        return ConflatedStateHolder(coroutineScope, lifecycle)
    }

    @Provides @GlobalSubscription
    fun asReserveOutput(relay: ConflatedStateHolder): MessageSender<PurchaseState> {
        Logger.provide()
        return relay
    }


    /**
     * RowLabelEventRelay, created by newPagerRelay, is exposed only as a MessageSource of row
     * selections; ReserveModule's presenter takes a parameter of this exact type.
     */
    @Provides @GlobalSubscription
    fun asRowSelectedInput(relay: RowLabelEventRelay)
            : MessageSource<RowLabelEventRelay.Companion.RowLabelSelected> {
        Logger.provide()
        return relay
    }

    /**
     * The Advertisement relay follows the same pattern: one AdvertisementListAdapter from
     * newAdvertisementRelay, handed out as a MessageSource here and as a MessageSender in
     * asAdvertisementOutput.
     */
    @Provides @GlobalSubscription
    fun asAdvertisementInput(relay: AdvertisementListAdapter)
            : MessageSource<Advertisement> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun newAdvertisementRelay(coroutineScope: CoroutineScope,
                              lifecycle: androidx.lifecycle.Lifecycle
    ): AdvertisementListAdapter {
        Logger.provide()
        return AdvertisementListAdapter(coroutineScope, lifecycle)
    }

    @Provides @GlobalSubscription
    fun asAdvertisementOutput(relay: AdvertisementListAdapter): MessageSender<Advertisement> {
        Logger.provide()
        return relay
    }


    /**
     * ScheduleStateFlow and ReserveViewModel are each exposed under a single FlowSource type, with
     * no matching sink or sender in this module.
     */
    @Provides @GlobalSubscription
    fun asReserveItemInput(relay: ScheduleStateFlow)
            : FlowSource<ClassReservationEvent> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun asReserveItemOutput(relay: ReserveViewModel
    ): FlowSource<ReservationCancellation> {
        Logger.provide()
        return relay
    }

    /**
     * SectionEventHandler, SessionViewModel, VisibilityRelay, CheckoutViewModel and
     * CheckoutPresenter each appear as both a FlowSource and a MessageSink of one message type.
     * Whether both sides get the same object depends on how the graph provides that class, since
     * no method here scopes it.
     */
    @Provides @GlobalSubscription
    fun asWidgetInput(relay: SectionEventHandler): FlowSource<SectionEvent> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun asWidgetOutput(relay: SectionEventHandler): MessageSink<SectionEvent> {
        Logger.provide()
        return relay
    }

    /**
     * The schedule relay carries pairs of a Date and the ApiState of a page of scheduled classes.
     * newScheduleRelay creates the one PaginatedClassesFlow behind both this source and
     * asScheduleOutput.
     */
    @Provides @GlobalSubscription
    fun asScheduleInput(relay: PaginatedClassesFlow
    ): MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun newScheduleRelay(coroutineScope: CoroutineScope,
                         lifecycle: androidx.lifecycle.Lifecycle
    ): PaginatedClassesFlow {
        Logger.provide()
        return PaginatedClassesFlow(lifecycle, coroutineScope, ConflatedBuffer())
    }

    @Provides @GlobalSubscription
    fun asScheduleOutput(relay: PaginatedClassesFlow
    ): MessageSender<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun asPaymentInput(relay: CreditCardStateMachine): FlowSource<CreditCardState> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun asGeoInput(relay: SessionViewModel)
            : FlowSource<CheckInResult> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun asGeoOutput(relay: SessionViewModel)
            : MessageSink<CheckInResult> {
        Logger.provide()
        return relay
    }


    /**
     * This is shared gift-card state that starts from a default GiftCardOptions. Because the
     * binding is scoped, every injection in the component gets the same MutableStateFlow, so a
     * value set by one holder is what the others read, and setting an equal value does not
     * re-emit.
     */
    @Provides @GlobalSubscription
    fun newGiftCardState(): MutableStateFlow<GiftCardOptions> {
        Logger.provide()
        return MutableStateFlow(GiftCardOptions())
    }

    @Provides @GlobalSubscription fun
    asSessionInput(relay: CheckInStateFlow): MessageSender<ScheduleItem> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription fun
    asLocationInput(relay: VisibilityRelay): FlowSource<VisibilityState> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription fun
    asLocationOutput(relay: VisibilityRelay): MessageSink<VisibilityState> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription fun
    asCartInput(relay: EventFlowPresenter): FlowSource<LocationEvent> {
        Logger.provide()
        return relay
    }

    /**
     * EventFlowPresenter takes the lifecycle before the scope; asCartInput exposes it as a
     * FlowSource of LocationEvent.
     */
    @Provides @GlobalSubscription fun
    newCartRelay(coroutineScope: CoroutineScope,
                 lifecycle: androidx.lifecycle.Lifecycle): EventFlowPresenter {
        Logger.provide()
        return EventFlowPresenter(lifecycle, coroutineScope)
    }

    @Provides @GlobalSubscription fun
    asAlertInput(relay: CheckoutViewModel): FlowSource<ObservableResponse> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription fun
    asAlertOutput(relay: CheckoutViewModel): MessageSink<ObservableResponse> {
        Logger.provide()
        return relay
    }
    @Provides @GlobalSubscription fun
    asCardInput(relay: CheckoutPresenter): FlowSource<PaymentSelection> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription fun
    asCardOutput(relay: CheckoutPresenter): MessageSink<PaymentSelection> {
        Logger.provide()
        return relay
    }

    @Provides @GlobalSubscription
    fun asStateInput(relay: ComponentFlowHolder): FlowSource<PanelState> {
        Logger.provide()
        return relay
    }

    /**
     * ComponentFlowHolder backs the PanelState pair asStateOutput and asStateInput; because this
     * binding is scoped, both return this one instance.
     */
    @Provides @GlobalSubscription
    fun newStateRelay(coroutineScope: CoroutineScope,
                      lifecycle: androidx.lifecycle.Lifecycle
    ): ComponentFlowHolder {
        Logger.provide()
        return ComponentFlowHolder(coroutineScope, lifecycle)
    }


}
