/*
 * Maps a layout resource id to the view holder that binds that layout, handing each holder only
 * the collaborators it needs from one injected set. createViewHolder receives the layout id
 * together with a view and picks the holder class in a single when block; ids it does not list
 * throw IllegalArgumentException. Holders that host nested lists get a new ComponentAdapter built
 * on this same factory, so their inner rows are resolved through the same mapping. The addon and
 * advertisement lists also share one LinearSnapHelper, and a few static layouts share
 * EmptyComponentViewHolder.
 */
package app.components

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import app.account.LifecycleStateHolder
import app.checkout.CreditCardStateMachine
import app.checkout.PaymentOptionsStore
import app.checkout.PaymentSelection
import app.checkout.VariantSelectionEventRelay
import app.components2.DualTextViewHolder
import app.components2.ErrorTextViewHolder
import app.components2.RightAlignedTextViewHolder
import app.components2.RowCheckboxViewHolder
import app.components2.RowLabelEventRelay
import app.components2.RowLabelViewHolder
import app.components2.SingleLineDualTextViewHolder
import app.components2.UpcomingClassesViewHolder
import app.core.MixpanelTracker
import app.core.PicassoWrapper
import app.display.MembershipFormatter
import app.settings.UserSettings
import app.spacers.DividerViewHolder
import app.spacers.SpacerViewHolder
import app.spacers.VerticalSpacerViewHolder
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.AlertDisplay
import app.ui.CheckInResult
import app.ui.DisplayHelper
import app.ui.MessageSender
import app.ui.MessageSink
import app.ui.NamedBase
import app.ui.VisibilityState
import analytics.AnalyticsTracker
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.PurchaseState
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentAdapter
import app.adapter.ComponentFactory
import app.adapter.ComponentViewHolder
import app.adapter.EmptyComponentViewHolder
import kotlinx.coroutines.flow.MutableStateFlow
import schedule.ReserveViewModel
import schedule.ScheduleEventFlow
import schedule.ScheduleStateFlow
import schedule.ConflatedEventHolder
import schedule.ScheduleAction
import ui.locationselect.EventFlowPresenter
import javax.inject.Inject

class ComponentViewHolderFactory @Inject constructor(
        private val locationEventRelay: EventFlowPresenter,
        private val dateEventRelay: ScheduleEventFlow,
        private val picassoWrapper: PicassoWrapper,
        private val screenMetrics: DisplayHelper,
        private val updatePageEventSender: @JvmSuppressWildcards MessageSender<ScheduleAction.UpdatePage>,
        private val classComponentEventSender: @JvmSuppressWildcards MessageSink<SectionEvent>,
        private val navigator: Navigator,
        private val paymentSelectEventSender: @JvmSuppressWildcards MessageSink<PaymentSelection>,
        private val creditCardSelectSender: CreditCardStateMachine,
        private var rowLabelEventRelay: RowLabelEventRelay,
        private val lineItemEventRelay: PaymentOptionsStore,
        private val cancelReservationRelay: ReserveViewModel,
        private val bookGuestReservationRelay: ScheduleStateFlow,
        private val settingsEventRelay: LifecycleStateHolder,
        private val classComponentUtil: ReservationTextProvider,
        private val eventAnalytics : AnalyticsTracker,
        private val alertManager: AlertDisplay,
        private val viewAllEventRelay: ConflatedEventHolder,
        private val membershipDisplayUtil: MembershipFormatter,
        private val giftCardOptionsFlowState : MutableStateFlow<GiftCardOptions>,
        private val eventSender: @JvmSuppressWildcards MessageSender<PurchaseState>,
        private val variantSelectionEventRelay: VariantSelectionEventRelay,
        private val themePersistence : ThemeStore,
        private val performanceTrackingEventSender: @JvmSuppressWildcards MessageSink<PerformanceTrackingToggleState>,
        private val performanceExpandedEventSender: @JvmSuppressWildcards MessageSink<PanelState>,
        private val strictlyNecessaryExpandedEventSender: @JvmSuppressWildcards MessageSink<SectionExpandState>,
        private val advertisementEventSender: @JvmSuppressWildcards MessageSender<Advertisement>,
        private val userSettings: UserSettings,
        private val geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>,
        private val loadingEventSender: @JvmSuppressWildcards MessageSink<VisibilityState>,
        private val mixpanelAPIWrapper: MixpanelTracker,

        private val activityEventSender: @JvmSuppressWildcards MessageSink<NamedBase>
): ComponentFactory {
    // Only traces creation; property initializers declared below run after this block, in the
    // order they are written.
    init {     Logger.traceInit() }
    // One snap helper shared by the nested horizontal lists of addon sections and advertisement
    // lists; attaching it to a list detaches it from the list it snapped before.
    private val viewPool = LinearSnapHelper()

    // Builds a new holder on every call and keeps no cache, so two calls with the same id return
    // distinct holders that share the same injected dependencies. The holder is built around the
    // given view, so that view is expected to come from the layout named by layoutId.
    override fun createViewHolder(layoutId: Int, view: View): ComponentViewHolder<out Component2> {   Logger.traceCall()


        // Each branch matches one or more layout ids. An id missing from every branch reaches the
        // else branch and throws, so a new component layout has to be registered here before it
        // can be displayed.
        return when (layoutId) {

            // The home header receives navigation, analytics, theme storage, image loading and
            // Mixpanel tracking.
            R.layout.component_home_header                  -> HomeHeaderViewHolder(view, navigator, eventAnalytics, themePersistence, picassoWrapper, mixpanelAPIWrapper)

            // The location, region and place-check holders all share locationEventRelay, so their
            // events go through one presenter; the country holder receives only analytics.
            R.layout.location_select                        -> LocationViewHolder(view, locationEventRelay)
            R.layout.region_select                          -> RegionViewHolder(view, locationEventRelay)
            R.layout.country_select                         -> CountrySelectionViewHolder(view, eventAnalytics)
            R.layout.place_check                            -> RegionSelectionViewHolder(view, locationEventRelay)


            R.layout.component_international_address         -> AddressViewHolder(view)

            // The day list receives both the schedule event flow and the UpdatePage sender, along
            // with analytics.
            R.layout.view_day_list                          -> DateListViewHolder(view, dateEventRelay, updatePageEventSender, eventAnalytics)


            // Dividers and both kinds of spacer receive only the display helper.
            R.layout.component_divider                      -> DividerViewHolder(view, screenMetrics)
            R.layout.component_vertical_spacer                      -> VerticalSpacerViewHolder(view, screenMetrics)
            R.layout.component_spacer                       -> SpacerViewHolder(view, screenMetrics)

            R.layout.component_text_view_centered                -> ErrorTextViewHolder(view)

            // Single advertisement items post to advertisementEventSender; they are separate from
            // the advertisement list holder further down.
            R.layout.advertisement_item -> AdvertisementViewHolder(view, eventAnalytics, picassoWrapper, advertisementEventSender, mixpanelAPIWrapper)
            R.layout.component_instructor -> InstructorViewHolder(view, picassoWrapper, navigator, eventAnalytics)


            R.layout.component_live_stream -> LiveStreamViewHolder(view, navigator, themePersistence)
            R.layout.component_account_membership -> MembershipViewHolder(view, navigator, membershipDisplayUtil, eventAnalytics)

            R.layout.component_upcoming_classes -> UpcomingClassesViewHolder(view, navigator, eventAnalytics)
            R.layout.component_upcoming_reservations -> UpcomingReservationsViewHolder(view, navigator, eventAnalytics)

            R.layout.component_switch_settings -> SettingSwitchViewHolder(view, settingsEventRelay)

            // The performance header gets two sinks, one for the tracking toggle state and one for
            // its panel state; the strictly necessary header gets only its own expand-state sink.
            R.layout.component_performance_settings_header            -> PerformanceTrackingSettingsViewHolder(view, eventAnalytics, performanceTrackingEventSender, performanceExpandedEventSender)
            R.layout.component_tracking_settings_header            -> StrictlyNecessaryHeaderViewHolder(view, eventAnalytics, strictlyNecessaryExpandedEventSender)


            // These three layouts share EmptyComponentViewHolder rather than having holders of
            // their own.
            R.layout.component_loading_wheel                -> EmptyComponentViewHolder(view)
            R.layout.component_class_cancellation_policy               -> EmptyComponentViewHolder(view)
            R.layout.component_no_classes               -> EmptyComponentViewHolder(view)

            //payment section
            R.layout.component_account_balance              -> AccountBalanceViewHolder(view)
            // Credit card rows go to the credit card state machine, while plain payment options
            // post PaymentSelection values to their own sink, so the two are separate channels.
            R.layout.component_credit_card               -> PaymentOptionViewHolder(view, creditCardSelectSender)
            R.layout.payment_option               -> PaymentViewHolder(view, paymentSelectEventSender)
            // Quantity and variant rows share variantSelectionEventRelay;
            // VariantSelectionComponentViewHolder takes it as a MessageSink of VariantSelection
            // and sends rebuilt selections to it.
            R.layout.component_qty               -> QuantityViewHolder2(view, navigator, variantSelectionEventRelay, eventAnalytics)
            R.layout.component_selection_variant               -> VariantSelectionComponentViewHolder(view, navigator, variantSelectionEventRelay, eventAnalytics)
            R.layout.component_text                         -> RightAlignedTextViewHolder(view, screenMetrics)
            R.layout.component_studio_details                         -> StudioInfoViewHolder(view)
            R.layout.component_membership_cancellation_policy                         -> CancellationPolicyViewHolder(view, screenMetrics, eventAnalytics)
            // Line items receive the payment options store plus navigation and analytics.
            R.layout.line_item_component                    -> LineItemViewHolder(view, lineItemEventRelay, navigator, eventAnalytics)

            R.layout.component_spot                         -> SpotViewHolder(view, screenMetrics, navigator)


            R.layout.product_sections_header -> ProductSectionHeaderViewHolder(view)
            R.layout.component_product_detail_header -> ProductDetailViewHolder(view)


            // The gift card holder gets the shared MutableStateFlow itself, so it can both read
            // and write the GiftCardOptions that any other collector of that flow sees.
            R.layout.component_gift_card_detail -> GiftCardFieldsViewHolder(view, giftCardOptionsFlowState)

            // Class rows take the largest set of collaborators; the geo check-in, loading and
            // activity sinks are the same instances passed to the class history row below.
            R.layout.component_class                        -> ClassComponentViewHolder(view, picassoWrapper, classComponentEventSender, navigator, classComponentUtil, eventAnalytics, alertManager, themePersistence, userSettings, geoCheckInEventSender, loadingEventSender, mixpanelAPIWrapper, activityEventSender)
            R.layout.component_class_description            -> ClassDescriptionViewHolder(view)
            // Both class detail layouts, including the primary one that
            // PrimaryClassDetailsComponent declares, map to one holder, which gets a new
            // ComponentAdapter built on this factory.
            R.layout.component_class_details, R.layout.component_class_details_primary                             -> ScheduledClassViewHolder(view, themePersistence, ComponentAdapter(this))
            // The empty reservations layout is bound by BookClassViewHolder, which receives
            // navigation, analytics, user settings and Mixpanel.
            R.layout.compnent_empty_reservations                             ->
                BookClassViewHolder(
                        view,
                        navigator,
                        eventAnalytics,
                        userSettings,
                        mixpanelAPIWrapper)

            // Class history rows reuse many of the class row's collaborators but send row events
            // through rowLabelEventRelay instead of the class component sink.
            R.layout.component_class_history -> ClassViewHolder(
                    view,
                    picassoWrapper,
                    themePersistence,
                    rowLabelEventRelay,
                    navigator,
                    classComponentUtil,
                    userSettings,
                    geoCheckInEventSender,
                    loadingEventSender,
                    mixpanelAPIWrapper,
                    activityEventSender
            )

            // Reservation details receive three separate event channels (the reservation view
            // model, the schedule state flow and the PurchaseState sender) plus analytics.
            R.layout.component_reservation_detail                             -> ReservationDetailViewHolder(view, cancelReservationRelay, bookGuestReservationRelay, eventSender, eventAnalytics)
            // From dual text through the checkbox row, these row-style holders share
            // rowLabelEventRelay, so their events all pass through one relay.
            R.layout.component_dual_text                             -> DualTextViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_single_line_dual_text                             -> SingleLineDualTextViewHolder(view, screenMetrics, rowLabelEventRelay, navigator)
            R.layout.component_row_label                    -> RowLabelViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_instructor_selection                      -> InstructorRowViewHolder(view, picassoWrapper, rowLabelEventRelay)
            // ButtonComponent declares this layout through @ComponentLayout, so button rows are
            // bound by ButtonViewHolder here.
            R.layout.component_button                       -> ButtonViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_row_checkbox                         -> RowCheckboxViewHolder(view, screenMetrics, rowLabelEventRelay)
            // The view-all filter row posts through the conflated event holder.
            R.layout.component_view_all                     -> ViewAllFilterViewHolder(view, viewAllEventRelay)
            // Product section lists get their own new ComponentAdapter, so product cards inside
            // them are built by this factory as well.
            R.layout.product_section_list -> ProductListViewHolder(view, ComponentAdapter(this))
            R.layout.product_card -> ProductCardHolder(view, navigator, themePersistence)
            R.layout.discount_item_component -> DiscountViewHolder(view)
            // The system maintenance row and the gamification row below post through the same
            // activityEventSender that class rows use.
            R.layout.system_maintenance_component -> SystemMaintenanceViewHolder(view, activityEventSender)
            // Each section gets a fresh ComponentAdapter backed by this factory and the shared
            // snap helper above.
            R.layout.component_addons_section -> AddonsSectionViewHolder(view, viewPool, ComponentAdapter(this))
            // Shares the same snap helper instance as addon sections, so whichever list attached
            // it most recently is the one that snaps.
            R.layout.component_advertisement_list -> AdvertisingViewHolder(view, viewPool, ComponentAdapter(this))

            // Single addon items are separate from the addon section holder and receive display,
            // navigation and analytics.
            R.layout.component_addon -> AddonViewHolder(view, screenMetrics, navigator, eventAnalytics)
            R.layout.gamification_component -> GamificationView(view, activityEventSender)

            else                                            -> throw  IllegalArgumentException("ex_not_instance")
        }
    }
}
