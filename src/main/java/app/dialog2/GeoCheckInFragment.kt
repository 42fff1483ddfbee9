/*
 * Shows a dialog that lets the user either dismiss it or retry a location-based check-in for a
 * reservation. newInstance puts the coordinates, the check-in distance and the reservation id into
 * the fragment arguments, and lazy properties read them back on first use. Creating the view hides
 * the shared loading indicator and inflates the binding. onViewCreated wires the binding's cancel
 * and retry buttons, and onDestroyView clears it. Retrying hands those arguments, the injected
 * settings and both sinks to GeoCheckInManager, then dismisses the dialog.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.core.withArgs
import app.ui.binding2.GeoCheckinAccessWarningBinding
import app.injection.Screen
import javax.inject.Inject
import app.settings.UserSettings
import app.tracing.Logger
import app.ui.CheckInResult
import app.ui.GeoCheckInManager
import app.ui.MessageSink
import app.ui.VisibilityState

class GeoCheckInFragment : DialogFragment, Screen {

    constructor() : super() {
        Logger.created()
    }

    companion object {
        private const val ARG_LAT = "ArgLatitude"
        private const val ARG_LONG = "ArgLongitude"
        private const val ARG_GEO_DISTANCE = "ArgGeoCheckInDistance"
        private const val ARG_RESERVATION_ID = "ArgReservationId"

        fun newInstance(latitude: Double?, longitude: Double?, geoCheckInDistance: Long?, reservationId: String): GeoCheckInFragment {
            Logger.debug { "latitude = $latitude, longitude = $longitude, geoCheckInDistance = $geoCheckInDistance, reservationId = $reservationId" }
            return GeoCheckInFragment().withArgs(
                    ARG_LAT to latitude,
                    ARG_LONG to longitude,
                    ARG_GEO_DISTANCE to geoCheckInDistance,
                    ARG_RESERVATION_ID to reservationId
            )
        }
    }

    /**
     * All three injected members are passed to GeoCheckInManager on retry. loadingEventSender is
     * also used in onCreateView, so injection has to happen before the view is created.
     */
    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>

    @Inject
    lateinit var loadingEventSender: @JvmSuppressWildcards MessageSink<VisibilityState>

    /**
     * Each value is read on its first use in a click. Bundle.getDouble and getLong yield 0 when no
     * value is stored under the key.
     */
    private val latitude: Double by lazy { requireArguments().getDouble(ARG_LAT) }
    private val longitude: Double by lazy { requireArguments().getDouble(ARG_LONG) }
    private val geoCheckInDistance: Long? by lazy { requireArguments().getLong(ARG_GEO_DISTANCE) }
    private val reservationId: String by lazy { requireArguments().getString(ARG_RESERVATION_ID, "") }

    private var _binding: GeoCheckinAccessWarningBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onStart() {
        Logger.debug()
        super.onStart()

        // The transparent window lets the layout draw its own background. Unlike the studio call
        // dialog, no window size is set here, so the window keeps its default layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug()
        super.onViewCreated(view, savedInstanceState)

        binding.cancelButton.setOnClickListener { onCancelClick() }
        binding.tryAgainButton.setOnClickListener { onTryAgainClick() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug()
        // Hides the shared loading indicator once this dialog's view is built.
        loadingEventSender.send(VisibilityState.HIDE)
        _binding = GeoCheckinAccessWarningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.debug()
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed views.
        _binding = null
    }

    private fun onCancelClick() {
        Logger.info { "CLICK: cancelButton" }
        dismiss()
    }

    private fun onTryAgainClick() {
        Logger.info { "CLICK: tryAgainButton - Try again - geoCheckInDistance=$geoCheckInDistance" }
        // Retries with the same values the dialog was created with. dismiss follows this call
        // directly, so any outcome is reported only through the sinks passed in.
        GeoCheckInManager.checkLocationAndCheckIn(
            requireContext(),
            userSettings,
            reservationId,
            latitude,
            longitude,
            geoCheckInDistance,
            geoCheckInEventSender,
            loadingEventSender
        )

        dismiss()
    }
}
