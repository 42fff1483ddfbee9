/*
 * Decides what a check-in tap leads to and sends each outcome through MessageSink channels instead
 * of acting on it directly. performCheckIn stops first on unsigned waivers. It then either gates
 * on distance from the studio or, without that gate, on whether the user's first class was taken.
 * checkLocationAndCheckIn checks location permission, shows loading, measures distance with the
 * fused location client through checkUserWithinDistance, and sends one CheckInResult.
 * handleGeoCheckInEvent is the consuming side: it turns results into dialogs, a permission request
 * or navigation, and skips a dialog whose tag is already present. The only state written is the
 * location-requested flag in UserSettings.
 */
package app.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsEvent
import app.core.MixpanelTracker
import app.core.MixpanelUtils
import app.dialog2.CallStudioFragment
import app.dialog2.GeoCheckInFragment
import app.dialog2.GeoCheckInSuccessDialogFragment
import app.settings.UserSettings
import app.tracing.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment
import com.caldano.homelifestyleclub.R
import ui.locationselect.CheckIn
import ui.locationselect.DialogMessage
import ui.locationselect.LocationPermissionFragment
import ui.locationselect.LocationSettingsDialog

object GeoCheckInManager {

    init {
        // Runs once, when the object is first accessed, because a Kotlin object is initialised
        // lazily.
        Logger.logCreate()
    }

    // show the dialog to ask for user location
    private fun showRequestLocationDialog(
        manager: FragmentManager,
        reservationId: String,
        studioLatitude: Double?,
        studioLongitude: Double?,
        geoCheckInDistance: Long?
    ) {
        Logger.logDebug()
        // If a second LocationRequestDialog event arrives while the dialog is still attached under
        // this tag, no second copy is shown.
        val fragment = manager.findFragmentByTag("RequestLocationDialogFragment")
        if (fragment == null) {
            LocationPermissionFragment.newInstance(
                reservationId,
                studioLatitude,
                studioLongitude,
                geoCheckInDistance
            ).show(
                manager,
                "RequestLocationDialogFragment"
            )
        }
    }

    // check if user is already granted for the locations, and update geoCheckIn event accordingly
    fun checkLocationAndCheckIn(
        context: Context,
        userSettings: UserSettings? = null,
        reservationId: String,
        studioLatitude: Double?,
        studioLongitude: Double?,
        geoCheckInDistance: Long?,
        geoCheckInEventSender: MessageSink<CheckInResult>,
        loadingEventSender: MessageSink<VisibilityState>,
        scheduledClass: ScheduledClass? = null,
        studioPhoneNumber: String? = null
    ) {
        Logger.logDebug { "reservationId=$reservationId, studioLatitude=$studioLatitude, studioLongitude=$studioLongitude, geoCheckInDistance=$geoCheckInDistance" }
        // check permissions for FINE & COARSE locations
        val hasPermission =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) context.hasAnyPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) else context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

        // On API levels above R, either fine or coarse location counts as granted, since the user
        // may grant only approximate location. On R and below only fine location counts.
        if (hasPermission) {
            Logger.logInfo { "permission granted!" }
            // Loading is shown before the asynchronous location lookup starts. Nothing in this
            // object sends a hide, so hiding is left to whoever handles the resulting event.
            loadingEventSender.send(VisibilityState.SHOW)
            // The callback may run later, when the location task completes. Every path through it
            // sends exactly one event. Missing studio coordinates or distance count as outside, so
            // they produce a warning rather than AttemptCheckIn.
            checkUserWithinDistance(
                studioLatitude,
                studioLongitude,
                geoCheckInDistance,
                context
            ) { isUserWithinDistance ->
                if (isUserWithinDistance) {
                    Logger.logInfo { "User is within geo-checkin distance" }
                    // scheduledClass defaults to null, so AttemptCheckIn can carry no class when a
                    // caller omits it.
                    geoCheckInEventSender.send(CheckInResult.AttemptCheckIn(reservationId, scheduledClass))
                } else {
                    Logger.logInfo { "User is outside geo-checkin distance" }
                    // Only the presence of a phone number decides between the call-studio warning
                    // and the plain warning. An empty string still counts as present.
                    if (studioPhoneNumber != null) {
                        Logger.logInfo { "use LocationAccessWarningCallStudio" }
                        geoCheckInEventSender.send(
                            CheckInResult.LocationAccessWarningCallStudio(
                                studioLatitude,
                                studioLongitude,
                                geoCheckInDistance,
                                reservationId,
                                studioPhoneNumber
                            )
                        )
                    } else {
                        Logger.logInfo { "LocationAccessWarning" }
                        geoCheckInEventSender.send(
                            CheckInResult.LocationAccessWarning(
                                studioLatitude,
                                studioLongitude,
                                geoCheckInDistance,
                                reservationId
                            )
                        )
                    }
                }
            }
        } else {
            Logger.logInfo { "permission not granted!" }
            // request location only if user didn't request before
            if (userSettings == null || userSettings.isLocationRequested) {
                Logger.logDebug { "User Location has already been requested" }
                geoCheckInEventSender.send(
                    CheckInResult.Cancelled
                )
            } else {
                Logger.logDebug { "User Location was not requested before" }
                // This branch offers the in-app location request dialog instead of the system
                // permission prompt directly.
                geoCheckInEventSender.send(
                    CheckInResult.LocationRequestDialog(
                        studioLatitude,
                        studioLongitude,
                        geoCheckInDistance,
                        reservationId
                    )
                )
                // The flag is set only after the event is sent, and userSettings is non-null here
                // by smart cast. From the next call on, a still-missing permission leads to
                // Cancelled, so the request dialog is offered once.
                userSettings.setLocationRequested(true)
            }
        }
    }

    // show the check-in loading view and fire geoCheckIn event
    fun sendCheckInEvent(
        reservationId: String,
        geoCheckInEventSender: MessageSink<CheckInResult>,
        loadingEventSender: MessageSink<VisibilityState>,
        scheduledClass: ScheduledClass
    ) {
        // Skips permission and distance checks entirely. It is used when the class does not gate
        // check-in by distance.
        loadingEventSender.send(VisibilityState.SHOW)
        geoCheckInEventSender.send(CheckInResult.AttemptCheckIn(reservationId, scheduledClass))
    }

    // handle geoCheckIn events and call the corresponding actions
    fun handleGeoCheckInEvent(
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
        childFragmentManager: FragmentManager,
        geoCheckInEvent: CheckInResult,
        navigator: Navigator? = null,
    ) {
        Logger.logDebug()
        // AttemptCheckIn is not matched by any branch below, so it reaches the else branch, which
        // only logs a warning. This method does not act on it.
        when (geoCheckInEvent) {
            is CheckInResult.LocationRequestDialog -> {
                Logger.logInfo { "GeoCheckInEvent.LocationRequestDialog" }
                showRequestLocationDialog(
                     childFragmentManager,
                    geoCheckInEvent.reservationId,
                    geoCheckInEvent.studioLatitude,
                    geoCheckInEvent.studioLongitude,
                    geoCheckInEvent.geoCheckInDistance
                )
            }
            is CheckInResult.LocationRequestPermission -> {
                Logger.logInfo { "GeoCheckInEvent.LocationRequestPermission" }
                // The requested set mirrors the check in checkLocationAndCheckIn. A grant
                // therefore satisfies that check on the next attempt on the same API level.
                requestPermissionLauncher.launch(
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) else arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
            is CheckInResult.Cancelled -> {
                Logger.logInfo { "GeoCheckInEvent.Settings" }
                // Cancelled is shown as the location-settings dialog, as the log text suggests.
                // The tag check keeps repeated denials from stacking dialogs.
                if (childFragmentManager.findFragmentByTag("LocationSettingsDialogFragment") == null)
                    LocationSettingsDialog().show(
                        childFragmentManager,
                        "LocationSettingsDialogFragment"
                    )
            }
            is CheckInResult.SuccessWithinBookingWindow -> {
                Logger.logInfo { "GeoCheckInEvent.SuccessWithinBookingWindow" }
                // With no navigator, this event is logged and otherwise dropped.
                navigator?.let {
                    it.navigateToScreen(ReserveConfirmationCheckedInFragment.newInstance(geoCheckInEvent.reservation))
                }
            }
            is CheckInResult.Success -> {
                Logger.logInfo { "GeoCheckInEvent.Success: isBookedWithinWindow=${geoCheckInEvent.isBookedWithinWindow}"
                }
                    // show GeoCheckInSuccessDialog
                    if (childFragmentManager.findFragmentByTag("GeoCheckInSuccessDialog") == null) {
                        val reservationId = geoCheckInEvent.reservationId
                        val reservationStatus = geoCheckInEvent.reservationStatus
                        Logger.logInfo { "reservationId=$reservationId, reservationStatus=$reservationStatus" }
                        GeoCheckInSuccessDialogFragment.newInstance(
                            reservationId,
                            reservationStatus
                        ).show(
                            childFragmentManager,
                            "GeoCheckInSuccessDialog"
                        )
                    }
            }
            is CheckInResult.LocationAccessWarning -> {
                Logger.logInfo { "GeoCheckInEvent.LocationAccessWarning: User is not within geo checkin range" }
                // The guard looks up the same tag the dialog is shown under, so repeated events
                // do not stack copies of it.
                if (childFragmentManager.findFragmentByTag("GeoCheckInWarningDialog") == null)
                    GeoCheckInFragment.newInstance(
                        geoCheckInEvent.locationLatitude, geoCheckInEvent.locationLongitude, geoCheckInEvent.geoCheckInDistance, geoCheckInEvent.reservationId
                    ).show(
                        childFragmentManager,
                        "GeoCheckInWarningDialog"
                    )
            }
            is CheckInResult.LocationAccessWarningCallStudio -> {
                Logger.logInfo { "GeoCheckInEvent.LocationAccessWarning: Call Studio - User is not within geo checkin range" }
                // The same tag guard as the other dialogs applies, keyed to this dialog's own tag.
                if (childFragmentManager.findFragmentByTag("RequestLocationCallStudioDialogFragment") == null)
                    CallStudioFragment.newInstance(
                        geoCheckInEvent.studioPhoneNumber
                    ).show(
                        childFragmentManager,
                        "RequestLocationCallStudioDialogFragment"
                    )
            }
            else -> Logger.logWarning { "Unexpected GeoCheckInEvent -> $geoCheckInEvent" }
        }
    }

    // check if user location is within geo checkin range
    @SuppressLint("MissingPermission")
    fun checkUserWithinDistance(
        studioLatitude: Double?,
        studioLongitude: Double?,
        geoCheckInDistance: Long?,
        context: Context,
        locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context),
        isUserWithinDistance: (x: Boolean) -> Unit
    ) {
        // The result is reported through the callback, never by return value. Callers may pass
        // their own location client; otherwise a new one is obtained on each call.
        Logger.logDebug { "latitude: $studioLatitude, longitude: $studioLongitude, geoCheckInDistance: $geoCheckInDistance" }
        // If any input is missing, false is reported at once without querying location. For
        // example, a studio with coordinates but a null geoCheckInDistance is always treated as
        // out of range.
        if (studioLatitude == null || studioLongitude == null || geoCheckInDistance == null) {
            isUserWithinDistance.invoke(false)
            return
        }

        // A null Location from getCurrentLocation, as happens when no fix is available, also
        // reports false.
        val onLocationSuccess = { result: Location? ->
            Logger.logInfo { "getCurrentLocation.addOnSuccessListener called" }
            result?.let {
                Logger.logInfo { "User Location -> latitude: ${result.latitude}, longitude: ${result.longitude}"
                }
                // The Location object only serves as a holder for the studio coordinates.
                // distanceTo reads just its latitude and longitude.
                val destinationLocation = Location("")
                destinationLocation.latitude = studioLatitude
                destinationLocation.longitude = studioLongitude
                // distanceTo returns meters, so geoCheckInDistance is compared as meters.
                val distanceFrom: Float = result.distanceTo(destinationLocation)
                Logger.logInfo { "Distance between user and studio locations is: $distanceFrom"
                }
                // The comparison is inclusive. For example, with a limit of 100, a distance of
                // 100.0 passes, while 120.5 gives false.
                isUserWithinDistance.invoke(distanceFrom <= geoCheckInDistance)
            } ?: isUserWithinDistance.invoke(false)
        }

        // The token is never cancelled here, so the request runs until it succeeds or fails.
        val cancellationTokenSource = CancellationTokenSource()
        locationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            cancellationTokenSource.token
        )
            .addOnSuccessListener(onLocationSuccess)
            .addOnFailureListener { ex: Exception ->
                Logger.logError { "ex=$ex" }
                // A failed lookup reports false. To the caller it therefore looks the same as
                // being out of range, and it leads to a warning dialog.
                isUserWithinDistance.invoke(false)
            }
    }

    // perform checkin either by sending activity message or geo check-in event
    fun performCheckIn(
        context: Context,
        reservationId: String,
        scheduledClass: ScheduledClass,
        userSettings: UserSettings,
        geoCheckInEventSender: MessageSink<CheckInResult>,
        loadingEventSender: MessageSink<VisibilityState>,
        activityEventSender: MessageSink<NamedBase>,
        mixpanelAPIWrapper: MixpanelTracker,
        studioPhoneNumber: String? = null,
        isUpcomingReservation: Boolean = false
    ) {
        // Checks run in order: waivers, then the class location's gate, then whether the first
        // class was taken.
        Logger.logDebug { "CLICK: performCheckInButtonClick" }
        
        // handle user with unsigned waivers
        if (userSettings.userHasUnsignedWaivers == true) {
            Logger.logInfo { "hasUnsignedWaivers = ${userSettings.userHasUnsignedWaivers}" }
            val header = context.getString(R.string.has_unsigned_waivers_header)
            val subHeader = context.getString(R.string.has_unsigned_waivers_sub_header)
            val dialogMessage = DialogMessage(header, subHeader)

            // send a message that user has unsigned waivers
            activityEventSender.send(ActivityMessage(
                "FirstTimeCheckinDialogFragment",
                isUpcomingReservation,
                CheckIn.UnsignedWaiverCheckIn(dialogMessage)))

            return
        }
        // If the class has no location, nothing is sent and nothing is tracked.
        scheduledClass.location?.let {
            if (it.gateGeoCheckInByDistance) {
                // The studio coordinates come from the class entity, while the allowed distance
                // comes from the class location.
                checkLocationAndCheckIn(
                    context,
                    userSettings,
                    reservationId,
                    scheduledClass.classEntity.locationLatitude,
                    scheduledClass.classEntity.locationLongitude,
                    it.geoCheckInDistance,
                    geoCheckInEventSender,
                    loadingEventSender,
                    scheduledClass,
                    studioPhoneNumber
                )
            } else {
                // Users whose first class is taken check in directly. Everyone else gets a
                // first-time welcome message instead, and no check-in event is sent on that path.
                if (userSettings.isFirstClassTasken) {
                    Logger.logInfo { "CLICK: check in button, w/o geolocation and firstClassWasTaken" }
                    sendCheckInEvent(
                        reservationId,
                        geoCheckInEventSender,
                        loadingEventSender,
                        scheduledClass
                    )
                } else {
                    val header = context.getString(R.string.welcome_first_class_msg)
                    val subHeader = context.getString(R.string.first_time_checkin_body2)
                    val dialogMessage = DialogMessage(header, subHeader)

                    // send a message that this is the user's first check-in
                    activityEventSender.send(ActivityMessage(
                        "FirstTimeCheckinDialogFragment",
                        isUpcomingReservation,
                        CheckIn.FirstTimeCheckIn(dialogMessage)))
                }
            }

            // Tracking runs after whichever branch above was taken, including the first-time
            // message path. It therefore records the tap, not a completed check-in.
            mixpanelAPIWrapper.track(
                AnalyticsEvent.CHECK_IN_TAP_BUTTON,
                properties = MixpanelUtils.buildClassProperties(scheduledClass)
            )
        }
    }
}
