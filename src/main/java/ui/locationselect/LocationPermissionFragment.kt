/*
 * Asks the user whether to grant location access for a check-in, using a transparent-background
 * dialog. newInstance packs the reservation id, the coordinates and the distance into arguments,
 * which are read lazily on first use. Grant sends a LocationRequestPermission result with those
 * values to the injected sink and then dismisses. No records LOCATION_DENIED. Any cancellation
 * records LOCATION_EXIT_PROMPT through onCancel, so each way out is tracked once.
 */
package ui.locationselect

import analytics.AnalyticsEvent
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.core.withArgs
import app.core.MixpanelTracker
import app.injection.Screen
import app.tracing.Logger.logEvent
import app.tracing.Logger.logInit
import app.tracing.Logger.logInteraction
import app.tracing.Logger.logTrace
import app.ui.CheckInResult
import app.ui.MessageSink
import app.ui.binding2.RequestLocationDialogBinding
import app.ui.setOnClickThrottled
import javax.inject.Inject

class LocationPermissionFragment() : DialogFragment(), Screen {

    @Inject
    lateinit var geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>
    private var _binding: RequestLocationDialogBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelTracker

    init {
        logInit()
    }

    /**
     * getDouble returns 0.0 when the key is absent or not a double, so both coordinates are always
     * non-null Doubles.
     */
    private val latitude by lazy { requireArguments().getDouble("ArgLatitude") }
    private val longitude by lazy { requireArguments().getDouble("ArgLongitude") }
    /**
     * getLong returns 0 when the key is absent, so this lazy value resolves to a Long and not to
     * null.
     */
    private val geoCheckInDistance: Long? by lazy {
        requireArguments().getLong(
            "ArgGeoCheckInDistance"
        )
    }
    /**
     * Falls back to an empty string when no reservation id was stored.
     */
    private val reservationId by lazy { requireArguments().getString("ArgReservationId", "") }

    companion object {

        /**
         * Coordinates and distance default to null; only the reservation id is required.
         */
        fun newInstance(
            reservationId: String,
            latitude: Double? = null,
            longitude: Double? = null,
            geoCheckInDistance: Long? = null
        ): LocationPermissionFragment {
            logTrace { "reservationId->$reservationId, geoCheckInDistance=${geoCheckInDistance.toString()}" }
            return LocationPermissionFragment().withArgs(
                "ArgReservationId" to reservationId,
                "ArgLatitude" to latitude,
                "ArgLongitude" to longitude,
                "ArgGeoCheckInDistance" to geoCheckInDistance
            )
        }

    }

    /**
     * Runs when the dialog is cancelled, such as by an outside tap or back press, so
     * LOCATION_EXIT_PROMPT is tracked for those exits and not for the button outcomes.
     */
    private fun onDismissed(di: DialogInterface) {
        logInteraction { "CLICK: outside location dialog window" }
        mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_EXIT_PROMPT);
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * onCancel fires only for cancellations such as back or an outside tap, not for the dismiss
     * calls from the buttons, which keeps the exit event apart from the denied event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissed(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lazy arguments are first read here, when the grant click builds the result.
        binding.grantAccessButton.setOnClickThrottled {
            logEvent { "CLICK: grantAccessButton" }
            geoCheckInEventSender.send(
                CheckInResult.LocationRequestPermission(
                    latitude,
                    longitude,
                    geoCheckInDistance,
                    reservationId
                )
            )
            // Dismissing after the send means the result is queued before the dialog goes away.
            dismiss()
        }
        binding.noButton.setOnClickThrottled {
            logInteraction { "CLICK: noButton" }
            // Recorded before dismiss; a button dismissal does not go through onDismissed.
            mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_DENIED);
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logTrace()
        _binding = RequestLocationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        logTrace()
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held; binding throws
        // after this point.
        _binding = null
    }
}
