/*
 * Shows one text message in a dialog with a transparent background, full width and wrapped height.
 * The companion's show stores the text in arguments and shows the fragment under a fixed tag.
 * onViewCreated reads the text lazily and closes the dialog at once when none is present. The
 * binding lives from onCreateView to onDestroyView.
 */
package ui.locationselect

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.withArgs
import app.tracing.Logger.logInit
import app.tracing.Logger.logTrace
import app.ui.binding2.DialogFragmentSimpleInfoIconBinding

class SimpleInfoIconDialogFragment : DialogFragment() {

    init {
        logInit()
    }

    /**
     * Null when the argument key is absent, which triggers the dismiss in onViewCreated.
     */
    private val textMessage by lazy { requireArguments().getString("args_string_text") }

    private var _binding: DialogFragmentSimpleInfoIconBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    override fun onStart() {
        logTrace()
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logTrace()
        super.onViewCreated(view, savedInstanceState)
        // If the text is missing, the dialog dismisses itself instead of showing an empty message.
        textMessage?.let {
            binding.simpleDialogText.text = it
        } ?: kotlin.run {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logTrace()
        _binding = DialogFragmentSimpleInfoIconBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        logTrace()
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed view alive.
        _binding = null
    }

    companion object {

        /**
         * Each call creates and shows a new instance under the same tag, even if one is already
         * showing.
         */
        fun show(textMessage: String, fragmentManager: FragmentManager) {
            logTrace { "textMessage: $textMessage" }
            SimpleInfoIconDialogFragment().withArgs(
                "args_string_text" to textMessage,
            ).show(fragmentManager, "SimpleInfoIconDialogFragment")
        }
    }

}
