/*
 * Lets the user pick one of three survey visibility options, marks the choice with a tick and, on
 * Done, posts it as a fragment result and closes. The binding exists only from onCreateView to
 * onDestroyView, so every helper that calls getBinding works only in that window. The selection is
 * held only in the tick views' visibility: restoreSelection sets it from the "VISIBILITY"
 * argument, and sendVisibilityResult reads it back.
 */
package garlato

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldano.homelifestyleclub.R
import app.ui.binding2.CsatVisibilityBinding
import app.tracing.Logger

/**
 * Bottom sheet for choosing whether a survey review is public, private or anonymous.
 */
class GarlaToBottomSheet : BottomSheetDialogFragment() {

    //region DATA MEMBERS
    private var binding: CsatVisibilityBinding? = null

    init {
        Logger.logConstruction()
    }

    /**
     * Lazy, so the arguments are first needed in restoreSelection; requireArguments throws if the
     * sheet was shown without any.
     */
    private val visibilityArgument: String? by lazy { requireArguments().getString("VISIBILITY") }
    //endregion

    //region HELPERS
    private fun getBinding() = binding!!

    private fun onPublicLayoutClicked(view: View) {
        Logger.logDetail { "CLICK: layoutPublic" }
        showPublicSelection()
    }

    private fun onPrivateLayoutClicked(view: View) {
        Logger.logDetail { "CLICK: layoutPrivate" }
        showPrivateSelection()
    }

    private fun onAnonymousLayoutClicked(view: View) {
        Logger.logDetail { "CLICK: layoutAnonymous" }
        showAnonymousSelection()
    }

    private fun onDoneClicked(view: View) {
        Logger.logDetail { "CLICK: textviewVisibilityDone" }
        sendVisibilityResult()
        dismiss()
    }

    /**
     * Each of these three methods leaves exactly one tick visible, which is what
     * sendVisibilityResult relies on to work out the choice.
     */
    private fun showAnonymousSelection() {
        Logger.logEntry()
        getBinding().imageviewTickPublic.visibility = View.INVISIBLE
        getBinding().imageviewTickPrivate.visibility = View.INVISIBLE
        getBinding().imageviewTickAnonymous.visibility = View.VISIBLE
    }

    private fun showPrivateSelection() {
        Logger.logEntry()
        getBinding().imageviewTickPublic.visibility = View.INVISIBLE
        getBinding().imageviewTickPrivate.visibility = View.VISIBLE
        getBinding().imageviewTickAnonymous.visibility = View.INVISIBLE
    }

    private fun showPublicSelection() {
        Logger.logEntry()
        getBinding().imageviewTickPublic.visibility = View.VISIBLE
        getBinding().imageviewTickPrivate.visibility = View.INVISIBLE
        getBinding().imageviewTickAnonymous.visibility = View.INVISIBLE
    }

    private fun sendVisibilityResult() {
        Logger.logEntry()
        // Checks run in order, and ANONYMOUS is the fallback when neither of the other ticks is
        // visible. For example, argument "PRIVATE" shows the private tick, so "PRIVATE" is sent.
        val visibility = when {
            getBinding().imageviewTickPublic.visibility == View.VISIBLE -> SurveyVisibility.PUBLIC.toString()
            getBinding().imageviewTickPrivate.visibility == View.VISIBLE -> SurveyVisibility.PRIVATE.toString()
            else -> SurveyVisibility.ANONYMOUS.toString()
        }
        val result = Bundle().apply { putString("EXTRA_VISIBILITY", visibility) }
        // A listener registered for "VISIBILITY_KEY" on the same FragmentManager receives this
        // bundle.
        setFragmentResult("VISIBILITY_KEY", result)
    }

    private fun restoreSelection() {
        Logger.logEntry()
        // A null or unmatched argument leaves the ticks as the layout set them; performClick
        // changes them only through the listeners already attached.
        when (visibilityArgument) {
            "PUBLIC" -> getBinding().layoutPublic.performClick()
            "PRIVATE" -> getBinding().layoutPrivate.performClick()
            "ANONYMOUS" -> getBinding().layoutAnonymous.performClick()
        }
    }
    //endregion

    //region OVERRIDES
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEntry()
        super.onViewCreated(view, savedInstanceState)
        getBinding().layoutPublic.setOnClickListener(::onPublicLayoutClicked)
        getBinding().layoutPrivate.setOnClickListener(::onPrivateLayoutClicked)
        getBinding().layoutAnonymous.setOnClickListener(::onAnonymousLayoutClicked)
        getBinding().textviewVisibilityDone.setOnClickListener(::onDoneClicked)
        // Must come after the listeners are set, or the simulated click would change nothing.
        restoreSelection()
    }

    override fun getTheme(): Int {
        Logger.logEntry()
        return R.style.RoundedCornerBottomSheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logEntry()
        binding = CsatVisibilityBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        Logger.logEntry()
        super.onDestroyView()
        // After this, any getBinding call throws, so no helper may run once the view is destroyed.
        binding = null
    }
    //endregion

    //region COMPANION OBJECT
    companion object
    //endregion
}
