/*
 * Turns a scheduled class and an optional requested reservation type into a
 * ClassListState.PrimaryActionUpdated. That state describes the modal's main button, its captions
 * and the ReserveAction it fires, with a buy-first variant for members who must pay. The builder
 * also makes the spot rows shown in the modal and sends the modal's analytics events. Both action
 * builders follow one path: a NonReservable class ends at a Dismiss action, a null reservation
 * type is inferred from the class's ReservableType, and an explicit type is used as given, except
 * that STANDARD falls back to STANDBY when only standby spots remain. No state is kept between
 * calls beyond the injected Resources and AnalyticsTracker, so the methods can be called in any
 * order.
 */
package com.caldano.gritty.ui.reserve

import javax.inject.Inject
import android.content.res.Resources
import analytics.AnalyticsTracker
import analytics.ScreenName
import analytics.ViewedScreen
import app.adapter.Component
import app.spacers.Padding
import app.components.SpotComponent
import app.display.findBookedSpots
import app.display.getReservableType
import app.tracing.Logger
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.api.models.SpotOptions
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.homelifestyleclub.R

/**
 * Every string is resolved from the injected Resources at call time, and no per-modal data is
 * stored, so one instance can rebuild the modal any number of times.
 */
class ReserveModalBuilder @Inject constructor(
    private val resources: Resources, private val eventAnalytics: AnalyticsTracker
) {
    init {
        Logger.instance.logCreate()
    }

    /**
     * The button text depends only on whether the type is WAITLIST; every other type, STANDBY
     * included, gets buy_and_reserve_class. The caption is always no_payment_options_msg, so an
     * optional wait-list count has to go into caption1 instead. ReserveAction.Buy carries the
     * location id together with the type.
     */
    private fun createBuyComponent(
        locationId: String, reservationType: ReservationType, secondaryCaption: String? = null
    ) = ClassListState.PrimaryActionUpdated(
        buttonText = when (reservationType) {
            ReservationType.WAITLIST -> {
                resources.getString(R.string.buy_and_join_waitlist)
            }
            else -> {
                resources.getString(R.string.buy_and_reserve_class)
            }
        },
        caption = resources.getString(R.string.no_payment_options_msg),
        caption1 = secondaryCaption,
        primaryActionType = ReserveAction.Buy(locationId, reservationType),
    )

    /**
     * Builds the plain reserve button. With no reservationType, the class's ReservableType decides
     * the action. A given type is used as is, apart from the STANDARD downgrade, and options are
     * read only in that STANDARD branch.
     */
    fun buildReserveComponent(
        scheduledClass: ScheduledClass, reservationType: ReservationType?, options: SpotOptions?
    ): ClassListState.PrimaryActionUpdated {

        Logger.instance.logDebug()

        val reservableType = scheduledClass.getReservableType()

        // This check runs before the reservationType is looked at, so a class that cannot be
        // reserved always ends in Dismiss, even when a type was passed.
        if (reservableType is ReservableType.NonReservable) {
            return ClassListState.PrimaryActionUpdated(
                buttonText = resources.getString(R.string.class_full),
                caption = resources.getString(R.string.class_no_longer_accepting_reservations),
                primaryActionType = ReserveAction.Dismiss,
            )
        }

        if (reservationType == null) {
            Logger.instance.logProvide { "reservationType is null" }
            // FCFS and PAS kinds share the same wait-list and standby outcomes; any ReservableType
            // not listed here falls through to STANDARD with no caption.
            return when (reservableType) {
                is ReservableType.FCFS.WaitList, is ReservableType.PAS.NonStandard.WaitList -> {
                    // A count of 1 picks the singular string. Any other count, 0 included, is
                    // formatted into the plural string; for example, 3 gives the plural text
                    // filled with 3. A null count leaves the caption null.
                    val secondaryCaption = scheduledClass.classEntity.waitListCount?.let {
                        if (it == 1) resources.getString(R.string.wait_list_count_singular)
                        else resources.getString(R.string.wait_list_count_plural, it)
                    }
                    ClassListState.PrimaryActionUpdated(
                        buttonText = resources.getString(R.string.join_wait_list),
                        caption = secondaryCaption,
                        primaryActionType = ReserveAction.Reserve(ReservationType.WAITLIST),
                    )
                }
                is ReservableType.PAS.NonStandard.Standby, is ReservableType.PAS.NonStandard.StandbyAndWaitlist, is ReservableType.FCFS.Standby -> {
                    // All three standby kinds, StandbyAndWaitlist included, map to STANDBY and
                    // always show the spot-assigned caption. The explicit STANDBY branch below
                    // shows that caption only for a PAS layout.
                    ClassListState.PrimaryActionUpdated(
                        buttonText = resources.getString(R.string.reserve_class),
                        caption = resources.getString(R.string.your_spot_assigned_in_class_msg),
                        primaryActionType = ReserveAction.Reserve(ReservationType.STANDBY),
                    )
                }
                else -> {
                    ClassListState.PrimaryActionUpdated(
                        buttonText = resources.getString(R.string.reserve_class),
                        primaryActionType = ReserveAction.Reserve(ReservationType.STANDARD),
                    )
                }
            }
        } else {
            // The when is used as a returned expression, so it must cover every ReservationType; a
            // new enum value will not compile until a branch is added here.
            return when (reservationType) {
                ReservationType.STANDARD -> {
                    Logger.instance.logProvide { "ReservationType.STANDARD" }

                    // A standard reservation becomes standby when only standby spots are left
                    val effectiveReservationType =
                        if (options?.primaryAvailability == 0 && options.standbyAvailability > 0) {
                            // For example, primaryAvailability 0 with standbyAvailability 2 takes
                            // this branch. With null options the safe call yields null, which is
                            // not 0, so the type stays STANDARD; the && also smart-casts options
                            // for the second test.
                            ReservationType.STANDBY
                        } else {
                            ReservationType.STANDARD
                        }

                    ClassListState.PrimaryActionUpdated(
                        buttonText = resources.getString(R.string.reserve_class),
                        primaryActionType = ReserveAction.Reserve(effectiveReservationType),
                    )
                }
                ReservationType.WAITLIST -> {
                    Logger.instance.logProvide { "ReservationType.WAITLIST" }
                    // Same count-to-caption rule as the inferred wait-list branch above.
                    val secondaryCaption = scheduledClass.classEntity.waitListCount?.let {
                        if (it == 1) resources.getString(R.string.wait_list_count_singular)
                        else resources.getString(R.string.wait_list_count_plural, it)
                    }
                    ClassListState.PrimaryActionUpdated(
                        buttonText = resources.getString(R.string.join_wait_list),
                        caption = secondaryCaption,
                        primaryActionType = ReserveAction.Reserve(ReservationType.WAITLIST),
                    )
                }
                ReservationType.STANDBY -> {
                    Logger.instance.logProvide { "ReservationType.STANDBY" }
                    // The caption is set only when layoutFormat is PAS; any other layout leaves it
                    // null.
                    ClassListState.PrimaryActionUpdated(
                        buttonText = resources.getString(R.string.reserve_class),
                        caption = if (scheduledClass.classEntity.layoutFormat == LayoutFormat.PAS) {
                            resources.getString(R.string.your_spot_assigned_in_class_msg)
                        } else null,
                        primaryActionType = ReserveAction.Reserve(ReservationType.STANDBY),
                    )
                }
            }
        }
    }

    /**
     * Mirrors buildReserveComponent branch for branch, but every reservable outcome goes through
     * createBuyComponent. The action is therefore Buy rather than Reserve, and the spot-assigned
     * standby caption is never shown.
     */
    fun buildBuyAndReserveComponent(
        scheduledClass: ScheduledClass, reservationType: ReservationType?, options: SpotOptions?
    ): ClassListState.PrimaryActionUpdated {

        Logger.instance.logDebug()

        val reservableType = scheduledClass.getReservableType()

        if (reservableType is ReservableType.NonReservable) {
            return ClassListState.PrimaryActionUpdated(
                buttonText = resources.getString(R.string.class_full),
                caption = resources.getString(R.string.class_no_longer_accepting_reservations),
                primaryActionType = ReserveAction.Dismiss,
            )
        }

        // A class with no location gives an empty id rather than failing. It is read only after
        // the NonReservable return, because that path never uses it.
        val locationId = scheduledClass.location?.id ?: ""

        if (reservationType == null) {
            Logger.instance.logProvide { "reservationType is null" }
            return when (reservableType) {
                is ReservableType.FCFS.WaitList, is ReservableType.PAS.NonStandard.WaitList -> {
                    // The count text goes to createBuyComponent's secondaryCaption, which ends up
                    // in caption1.
                    val tertiary = scheduledClass.classEntity.waitListCount?.let {
                        if (it == 1) resources.getString(R.string.wait_list_count_singular)
                        else resources.getString(R.string.wait_list_count_plural, it)
                    }
                    createBuyComponent(locationId, ReservationType.WAITLIST, tertiary)
                }
                is ReservableType.PAS.NonStandard.Standby, is ReservableType.PAS.NonStandard.StandbyAndWaitlist, is ReservableType.FCFS.Standby -> {
                    createBuyComponent(locationId, ReservationType.STANDBY)
                }
                else -> {
                    createBuyComponent(locationId, ReservationType.STANDARD)
                }
            }
        } else {
            return when (reservationType) {
                ReservationType.STANDARD -> {
                    Logger.instance.logProvide { "ReservationType.STANDARD" }

                    // A standard reservation becomes standby when only standby spots are left
                    val effectiveReservationType =
                        if (options?.primaryAvailability == 0 && options.standbyAvailability > 0) {
                            // Same downgrade as in buildReserveComponent. Since the result is
                            // never WAITLIST, the button always reads buy_and_reserve_class here.
                            ReservationType.STANDBY
                        } else {
                            ReservationType.STANDARD
                        }

                    createBuyComponent(locationId, effectiveReservationType)
                }
                ReservationType.WAITLIST -> {
                    Logger.instance.logProvide { "ReservationType.WAITLIST" }
                    val tertiary = scheduledClass.classEntity.waitListCount?.let {
                        if (it == 1) resources.getString(R.string.wait_list_count_singular)
                        else resources.getString(R.string.wait_list_count_plural, it)
                    }
                    createBuyComponent(locationId, ReservationType.WAITLIST, tertiary)
                }
                ReservationType.STANDBY -> {
                    Logger.instance.logProvide { "ReservationType.STANDBY" }
                    createBuyComponent(locationId, ReservationType.STANDBY)
                }
            }
        }
    }

    /**
     * Builds the spot rows for the modal. When lookupBookedSpot is false, spotInfo.spot is shown
     * as the user's own spot under the spot label. When it is true, spotInfo.spot is shown as the
     * guest's spot, and the user's spot for classId is looked up in reservations. The result holds
     * three components, or five when a booked user spot is found: top spacer, user spot, spacer,
     * guest spot, bottom spacer.
     */
    fun buildSpotComponents(
        lookupBookedSpot: Boolean,
        reservations: List<Reservation>,
        spotInfo: ReserveModalFragment.Companion.SpotInfo,
        classId: String
    ): List<Component> {

        Logger.instance.logDebug()

        val spotComponents: MutableList<Component> = mutableListOf()

        // spotInfo has only the two cases handled below, so each path returns or falls through to
        // the final log.
        when (spotInfo) {
            is ReserveModalFragment.Companion.SpotInfo.NoSpot -> {
                Logger.instance.logProvide { "ReserveModalFragment.Companion.SpotInfo.None" }
                // Returning here skips the closing log of the list.
                return emptyList()
            }
            is ReserveModalFragment.Companion.SpotInfo.WithSpot -> {
                Logger.instance.logProvide { "ReserveModalFragment.Companion.SpotInfo.WithSpot" }

                spotComponents.add(
                    Padding("User Reservation Top Spot Spacer", 16)
                )
                // The user row here uses the spot label; the looked-up row below uses your_spot
                // instead.
                if (!lookupBookedSpot) {
                    spotComponents.add(
                        SpotComponent(
                            id = "User Reservation Spot",
                            spotName = spotInfo.spot.name,
                            spotDescription = spotInfo.spot.description,
                            spotLabel = resources.getString(R.string.spot),
                            spotType = SpotComponent.SpotComponentParts.SpotOwner.USER
                        )
                    )
                } else {
                    // The first element of the findBookedSpots pair is the user's booked spot for
                    // this class; when it is null, only the guest row is added and its preceding
                    // spacer is skipped too.
                    val spot = reservations.findBookedSpots(classId).first

                    if (spot != null) {
                        spotComponents.add(
                            SpotComponent(
                                id = "User Reservation Spot",
                                spotName = spot.name,
                                spotDescription = spot.description,
                                spotLabel = resources.getString(R.string.your_spot),
                                spotType = SpotComponent.SpotComponentParts.SpotOwner.USER
                            )
                        )
                        spotComponents.add(
                            Padding("User Reservation Spot Spacer", 16)
                        )
                    }

                    // The guest row is always added in lookup mode, whether or not a booked user
                    // spot was found.
                    spotComponents.add(
                        SpotComponent(
                            id = "Guest Reservation Spot",
                            spotName = spotInfo.spot.name,
                            spotDescription = spotInfo.spot.description,
                            spotLabel = resources.getString(R.string.guest_spot),
                            spotType = SpotComponent.SpotComponentParts.SpotOwner.GUEST
                        )
                    )
                }
                // Both WithSpot paths reach this line, so every non-empty result ends with this
                // spacer of 8, after the top spacer of 16.
                spotComponents.add(
                    Padding("User Reservation Bottom Spot Spacer", 8)
                )
            }
        }

        Logger.instance.logProvide { "spotComponents=$spotComponents" }

        return spotComponents
    }

    /**
     * Here true means the guest modal, so a false flag reports
     * RESERVATION_RESERVE_CLASS_MODAL_VIEWED through trackViewed.
     */
    fun trackModalViewed(isGuest: Boolean) {
        Logger.instance.logDebug()
        val screenEventViewed = when (isGuest) {
            false -> ViewedScreen.RESERVATION_RESERVE_CLASS_MODAL_VIEWED
            true -> ViewedScreen.RESERVATION_RESERVE_GUEST_MODAL_VIEWED
        }
        eventAnalytics.trackViewed(screenEventViewed)
    }

    /**
     * The flag here works the other way round from trackModalViewed: true means the member's own
     * reservation, and false reports the guest success screen. It is reported through trackScreen
     * rather than trackViewed.
     */
    fun trackReservationSuccess(isUserReservation: Boolean) {
        Logger.instance.logDebug()
        val screenName = when (isUserReservation) {
            true -> ScreenName.RESERVATION_SUCCESS
            false -> ScreenName.RESERVATION_GUEST_SUCCESS
        }
        eventAnalytics.trackScreen(screenName)
    }
}
