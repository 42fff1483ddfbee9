/*
 * Shows a small dialog near the top of the screen that lets the user choose between joining a
 * waitlist and joining standby for a non-standard PAS reservable type. The caller builds it
 * through create, which puts the type into the argument bundle and keeps the selection callback on
 * the instance; the type is read back lazily from the arguments. onCreateView inflates the
 * binding, onViewCreated hides the section that does not apply and fills in the waitlist caption,
 * and onStart sizes and places the window. Either button passes its ReservationType to the
 * callback and then dismisses the dialog.
 */
package com.caldano.gritty.ui.reserve

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.core.withArgs
import app.tracing.Logger
import app.ui.DisplayHelper
import app.ui.binding2.ReservationOptionsDialogBinding
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.homelifestyleclub.R

class ReservationOptionsDialogFragment : DialogFragment() {

    companion object {
        /**
         * Bundle key under which create stores the reservable type and nonStandardReservableType
         * reads it back.
         */
        private const val PAS_NON_STANDARD_RESERVABLE_TYPE_KEY =
            "PAS_NON_STANDARD_RESERVABLE_TYPE_KEY_ReservationOptionsDialogFragment"

        fun create(
            pasNonStandardReservableType: ReservableType.PAS.NonStandard,
            onReserveSelection: (ReservationType) -> Unit
        ): ReservationOptionsDialogFragment {
            Logger.d()
            return ReservationOptionsDialogFragment().withArgs(
                PAS_NON_STANDARD_RESERVABLE_TYPE_KEY to pasNonStandardReservableType
            ).also {
                // The callback lives only on this instance and is not in the arguments, so a
                // fragment recreated by the system has a null callback, and its buttons only
                // dismiss.
                it.onReserveSelection = onReserveSelection
            }
        }
    }

    init {
        Logger.constructed()
    }

    private var binding: ReservationOptionsDialogBinding? = null
    private var onReserveSelection: ((ReservationType) -> Unit)? = null
    private val screenMetrics by lazy { DisplayHelper(requireActivity()) }
    /**
     * Throws on first access if the argument is missing or is not a
     * ReservableType.PAS.NonStandard, because the safe cast yields null and the !! below fails.
     */
    private val nonStandardReservableType by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload is only available from API 33 on
        val reservableType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                PAS_NON_STANDARD_RESERVABLE_TYPE_KEY,
                ReservableType.PAS.NonStandard::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(PAS_NON_STANDARD_RESERVABLE_TYPE_KEY) as? ReservableType.PAS.NonStandard
        }
        reservableType!!
    }

    override fun onStart() {
        Logger.d()
        super.onStart()

        val value = TypedValue()
        // START|TOP gravity makes the x and y set below act as offsets from the top-left corner
        // rather than from the centre.
        dialog?.window?.setGravity(Gravity.START or Gravity.TOP)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Reads the raw float of the dimen resource and multiplies it by density, so the value is
        // treated as dp; for example 320 at density 2 gives a modal width of 640.
        requireActivity().resources.getValue(R.dimen.reservation_options_dialog_width, value, true)
        val modalWidth = (value.float * screenMetrics.density)
        val windowParams = dialog?.window?.attributes
        // Places the dialog 56 dp below the top, e.g. 112 at density 2.
        windowParams?.y = (screenMetrics.density * 56f).toInt()
        // Centres the dialog horizontally: with a width of 1080 and a modal width of 640, x is
        // (1080 - 640) / 2 = 220.
        windowParams?.x = ((screenMetrics.width - modalWidth) / 2f).toInt()
        windowParams?.width = (modalWidth).toInt()
        dialog?.window?.attributes = windowParams as WindowManager.LayoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d()
        super.onViewCreated(view, savedInstanceState)
        val nonStandardReservableType = this.nonStandardReservableType
        // Waitlist-only types hide the standby section and standby-only types hide the waitlist
        // section; any other type, such as StandbyAndWaitlist, keeps both sections and only logs a
        // warning.
        when (nonStandardReservableType) {
            is ReservableType.PAS.NonStandard.SecondaryAndWaitlist,
            is ReservableType.PAS.NonStandard.WaitList -> {
                binding!!.apply {
                    standbyTitle.visibility = View.GONE
                    standbyCaption.visibility = View.GONE
                    spotOptionsStandbyButton.visibility = View.GONE
                }
            }

            is ReservableType.PAS.NonStandard.SecondaryAndStandby,
            is ReservableType.PAS.NonStandard.Standby -> {
                binding!!.apply {
                    waitlistTitle.visibility = View.GONE
                    waitlistCaption.visibility = View.GONE
                    spotOptionsWaitlistButton.visibility = View.GONE
                }
            }
            else -> Logger.w { "unexpected nonStandardReservableType=$nonStandardReservableType" }
        }
        // Only the four types that carry a waitListCount yield a position; every other type gives
        // null.
        val waitListPosition = when (nonStandardReservableType) {
            is ReservableType.PAS.NonStandard.WaitList -> nonStandardReservableType.waitListCount
            is ReservableType.PAS.NonStandard.SecondaryAndWaitlist -> nonStandardReservableType.waitListCount
            is ReservableType.PAS.NonStandard.SecondaryAndStandByAndWaitlist -> nonStandardReservableType.waitListCount
            is ReservableType.PAS.NonStandard.StandbyAndWaitlist -> nonStandardReservableType.waitListCount
            else -> null
        }
        binding!!.apply {
            if (waitListPosition == null) {
                waitlistCaption.visibility = View.GONE
            } else {
                // A count of 1 uses the singular string; any other value, 0 included, goes into
                // the plural format string.
                waitlistCaption.text = when (waitListPosition) {
                    1 -> requireContext().getString(R.string.wait_list_count_singular)
                    else -> requireContext().getString(
                        R.string.wait_list_count_plural,
                        waitListPosition
                    )
                }
            }
            spotOptionsWaitlistButton.setOnClickListener { view ->
                Logger.plain { "CLICK: buttonSpotOptionsWaitlist" }
                onReserveSelection?.invoke(ReservationType.WAITLIST)
                dismiss()
            }
            spotOptionsStandbyButton.setOnClickListener { view ->
                Logger.plain { "CLICK: buttonSpotOptionsStandby" }
                onReserveSelection?.invoke(ReservationType.STANDBY)
                dismiss()
            }
        }
    }

    /**
     * Runs before onViewCreated, so binding is already set when that method dereferences it with
     * !!.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d()
        // Removes the dialog's title bar; the window feature has to be requested before the
        // content view is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = ReservationOptionsDialogBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        Logger.d()
        super.onDestroyView()
        // Drops the binding after the view is destroyed so the fragment does not keep the old view
        // hierarchy.
        binding = null
    }
}
