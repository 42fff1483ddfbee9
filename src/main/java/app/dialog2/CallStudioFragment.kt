/*
 * Shows a dialog that either dials a studio phone number passed in at creation or simply closes.
 * newInstance stores the number in the fragment arguments, and callStudioNumber reads it back
 * lazily on the first click. Creating the view hides the shared loading indicator through the
 * injected sink and inflates the binding. onViewCreated wires the binding's two buttons, and
 * onDestroyView clears it. Both buttons end by dismissing the dialog.
 */
package app.dialog2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.core.withArgs
import app.ui.binding2.GeoCheckinPhoneStudioBinding
import app.injection.Screen
import javax.inject.Inject
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.VisibilityState

class CallStudioFragment : DialogFragment, Screen {

    constructor() : super() {
        Logger.created()
    }

    companion object {
        private const val ARG_N = "ArgStudioNumber"

        fun newInstance(studioNumber: String): CallStudioFragment {
            Logger.debug { "studioNumber=$studioNumber" }
            return CallStudioFragment().withArgs(ARG_N to studioNumber)
        }
    }

    /**
     * Must be injected before onCreateView, which sends to it; reading an uninjected lateinit
     * throws.
     */
    @Inject
    lateinit var loadingEventSender: @JvmSuppressWildcards MessageSink<VisibilityState>

    /**
     * Lazy, so the arguments are first read in a click handler rather than during construction.
     */
    private val callStudioNumber: String by lazy { requireArguments().getString(ARG_N, "") }

    private var _binding: GeoCheckinPhoneStudioBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onStart() {
        Logger.debug()
        super.onStart()

        // The safe calls cover a fragment with no dialog. A transparent window lets the layout
        // draw its own background, and the dialog spans the screen's width while its height wraps
        // the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener { onCloseClick() }
        binding.callStudioButton.setOnClickListener { onCallStudioClick() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug()
        // Hides any shared loading indicator as soon as this dialog's view is built.
        loadingEventSender.send(VisibilityState.HIDE)
        _binding = GeoCheckinPhoneStudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.debug()
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    private fun onCloseClick() {
        Logger.info { "CLICK: closeButton" }
        dismiss()
    }

    private fun onCallStudioClick() {
        Logger.info { "CLICK: callStudioButton - Call Studio - callStudioNumber=$callStudioNumber" }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$callStudioNumber"))
        // Without CALL_PHONE granted, this click only raises the permission request and opens no
        // dialer.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CALL_PHONE),
                139
            )
        else {
            // A SecurityException from starting the dial activity is logged and swallowed, so the
            // code still reaches dismiss.
            try {
                startActivity(intent)
            } catch (ex: SecurityException) {
                Logger.error { "Problem Calling Studio: ex=$ex" }
            }
        }

        // Runs on both branches, so the dialog closes even while the permission prompt is still
        // open.
        dismiss()
    }
}
