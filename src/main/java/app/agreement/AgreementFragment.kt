/*
 * Shows one purchase agreement as HTML in a WebView and lets the user move on to drawing a
 * signature. Agreements arrive through fragment arguments, and onCreateView copies them into the
 * injected AgreementSharedMemory unless a signature is already in progress. Later steps read the
 * current agreement, its index and the list from that shared object. onViewCreated builds the
 * toolbar first, then dims the sign button and loads the HTML, and the WebView client restores the
 * button once the page finishes. Leaving through the toolbar resets the shared state before going
 * back.
 */
package app.agreement

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import app.navigation.BaseToolbarFragment
import app.tracing.Logger
import app.ui.setOnClickThrottled
import app.ui.showMultiLineSnackbar
import app.ui.binding2.AgreementSigningFormBinding
import analytics.AnalyticsTracker
import analytics.UserAction
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.AsyncAgreement
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import schedule.LayoutDialogFragment

class AgreementFragment : BaseToolbarFragment(), HasAndroidInjector {

    companion object {
        fun newInstance(
            asyncAgreementList: ArrayList<AsyncAgreement>
        ): AgreementFragment {

            Logger.logDebug()
            return AgreementFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read back in onCreateView; an ArrayList is used
                    // because putSerializable needs a Serializable value.
                    putSerializable("ArgsAsyncAgreementList", asyncAgreementList)
                }
            }
        }
    }

    init {
        Logger.logCreate()
    }

    private var _binding: AgreementSigningFormBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, so callbacks that may run
     * later read _binding directly instead.
     */
    private val requireBinding get() = _binding!!

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Child fragments get their dependencies from this injector.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var eventAnalytics: AnalyticsTracker

    @Inject lateinit var sharedMemory: AgreementSharedMemory

    private fun exitFlow() {
        Logger.logDebug()
        // Reset runs before the back press, so the shared state is reset whatever screen becomes
        // visible next.
        sharedMemory.reset()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun isNavigationUpEnabled(): Boolean = ownsToolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug { "Loading for asyncAgreement=${sharedMemory.currentAgreement}" }
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Half opacity marks the button as not ready; onPageFinished below restores full opacity
        // and enables it.
        requireBinding.buttonSignAgreement.alpha = 0.5f
        requireBinding.buttonSignAgreement.setOnClickThrottled {
            Logger.logInfo { "CLICK: buttonSignAgreement Sign Agreement Button" }
            navigator.navigateToFragment(AsyncAgreementDrawSignatureFragment())
        }

        loadAgreement()
    }

    private fun loadAgreement() {
        Logger.logDebug()

        requireBinding.agreementWebView.webViewClient =
            object : WebViewClient() {
                // Runs on the main thread after the view exists; the binding is dropped in
                // onDestroyView, so a late callback after that does nothing.
                override fun onPageFinished(view: WebView?, url: String?) {
                    Logger.logDebug()
                    val binding = _binding ?: return
                    binding.buttonSignAgreement.alpha = 1.0f
                    binding.buttonSignAgreement.isEnabled = true
                }
            }
        // A null compiled text means there is nothing to show, so an error snackbar appears
        // instead and the sign button stays dimmed.
        val htmlCode = sharedMemory.currentAgreement.compiledAgreementText

        if (htmlCode != null) {
            // With null base and history URLs the HTML loads as inline data, with the MIME type
            // and encoding given explicitly.
            requireBinding.agreementWebView.loadDataWithBaseURL(
                null,
                htmlCode,
                "text/html",
                "utf-8",
                null
            )
        } else {
            showError(
                resources.getString(R.string.ex_an_unexpected_error_has_occurred)
            )
        }
    }

    @SuppressLint("ShowToast")
    private fun showError(message: String) {
        Logger.logDebug { "message=$message" }
        Snackbar.make(
            requireBinding.contentLayout,
            message,
            Snackbar.LENGTH_LONG,
        ).showMultiLineSnackbar()
    }

    /**
     * Include help button on toolbar for help
     * when you aren't sure
     */
    private fun setupToolbar() {
        Logger.logDebug()

        (requireActivity() as AppCompatActivity).setSupportActionBar(
            requireBinding.marianaToolbar.toolbar
        )
        val of = requireContext().resources.getString(R.string.of)
        var listCounter = ""
        // For index 0 of three agreements the suffix is " (1 of 3)", using the localized word for
        // "of"; an empty list leaves the title without a counter.
        if (sharedMemory.agreements.size > 0) {
            listCounter = " (${sharedMemory.index + 1} $of ${sharedMemory.agreements.size})"
        }

        val title = resources.getString(R.string.purchase_agreement_title) + listCounter

        requireBinding.marianaToolbar.toolbarTitle.text = title
        requireBinding.marianaToolbar.primaryToolbarIcon.setImageResource(
            R.drawable.ic_question_mark
        )
        TextViewCompat.setTextAppearance(
            requireBinding.marianaToolbar.toolbarTitle,
            R.style.Subtitle1
        )

        requireBinding.marianaToolbar.primaryToolbarIcon.visibility = View.VISIBLE
        // The help icon records an analytics event and opens the agreement help dialog.
        requireBinding.marianaToolbar.primaryToolbarIcon.setOnClickListener {
            Logger.logInfo { "CLICK: primaryToolbarIcon" }
            showAgreementHelp()
        }

        // Toolbar navigation goes through exitFlow so the shared state is reset before leaving.
        requireBinding.marianaToolbar.toolbar.setNavigationOnClickListener {
            Logger.logInfo { "CLICK: toolbar - navigator.navigateBack" }
            exitFlow()
        }
    }

    private val ownsToolbar = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.logDebug()

        // While a signature is in progress the existing shared list and index are kept, so a
        // recreated view does not reload them from the arguments.
        if (!AgreementSharedMemory.signatureInProgress) {
            Logger.logInfo { "Do not load previous sharedMemory state, reassign value for sharedMemory.asyncAgreementList" }
            val args = requireArguments()
            // API 33 and later use the typed getSerializable; older versions use the deprecated
            // untyped call with a safe cast, which gives null on a wrong type.
            val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("ArgsAsyncAgreementList", java.util.ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("ArgsAsyncAgreementList") as? java.util.ArrayList<*>
            }
            @Suppress("UNCHECKED_CAST")
            val asyncAgreementList = serializable as java.util.ArrayList<AsyncAgreement>?

            val agreementList = asyncAgreementList ?: run {
                Logger.logInfo { "asyncAgreementList is null" }
                emptyList()
            }

            sharedMemory.agreements = agreementList
        } else {
            Logger.logInfo { "Loading previous sharedMemory state. Checking for index=${sharedMemory.index}" }
        }

        // The view is not attached to the container here; the fragment manager adds the returned
        // root.
        _binding = AgreementSigningFormBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * Call agreement help dialog
     */
    fun showAgreementHelp() {
        Logger.logDebug()
        eventAnalytics.userTapped(UserAction.AGREEMENT_HELP_TAPPED)
        val dialogFragment =
            LayoutDialogFragment(R.layout.dialog_fragment_agreement)
        dialogFragment.show(parentFragmentManager, null)
    }

    override fun onDestroyView() {
        Logger.logDebug()
        super.onDestroyView()
        // Cleared after super, so any later requireBinding call fails at once.
        _binding = null
    }
}
