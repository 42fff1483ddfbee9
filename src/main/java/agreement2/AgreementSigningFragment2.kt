/*
 * Shows a customer's pending purchase agreements in a WebView one at a time and leads from each to
 * the signature screen. onCreateView takes the shared PendingAgreementInfo, and onViewCreated
 * either asks the state machine for the first page or shows the entry at currentAgreementIndex if
 * pages were already loaded. Results come back through onResult into the observable state, which
 * drives the progress wheel and snackbar. It also feeds bindData, which appends signatures and
 * requests the next page. All paging and position data lives in PendingAgreementInfo rather than
 * in the fragment.
 */
package agreement2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import agreement.AgreementAction
import agreement.AgreementCallback
import agreement.AgreementResult
import analytics.AnalyticsTracker
import analytics.UserAction
import app.components2.BackgroundColorId
import app.navigation.BaseToolbarFragment
import app.tabs.ThemeStore
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logInfo
import app.tracing.Logger.logWarning
import app.ui.applyTextColor
import app.ui.binding2.AgreementSigningFormBinding
import app.ui.setOnClickThrottled
import app.ui.setTextSizeCompat
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Agreement
import com.caldano.gritty.repository.models.PendingAgreementSignature
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import schedule.LayoutDialogFragment

class AgreementSigningFragment2 : BaseToolbarFragment(), HasAndroidInjector, AgreementCallback  {

    private var _binding: AgreementSigningFormBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: AnalyticsTracker

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var agreementSharedMemory: AgreementSharedMemory

    @Inject
    lateinit var stateMachine: AgreementSigningStateMachine

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    /**
     * Assigned in onCreateView; onViewCreated and every later callback read it, so using it before
     * onCreateView throws. Changes made here go to the object handed out by agreementSharedMemory.
     */
    lateinit var pendingAgreementInfo: AgreementSharedMemory.PendingAgreementInfo
    /**
     * AgreementCallback entry point; assigning state runs the observer below for every result.
     */
    override fun onResult(result: AgreementResult) {
        state = result
    }

    /**
     * The observer runs on every assignment, even a repeated value. launchWhenStarted holds the UI
     * work until the fragment is at least STARTED, so a result that arrives while it is stopped is
     * applied on return.
     */
    private var state: AgreementResult by Delegates.observable(AgreementResult.Idle) { property, old, new ->
        logInfo { "currentState=$new" }
        lifecycleScope.launchWhenStarted {

            when (new) {
                is AgreementResult.Idle -> {
                    logInfo { "AgreementState.Init" }
                }

                // Loading only shows the wheel; the other branches that touch the wheel hide it.
                AgreementResult.Loading -> {
                    logInfo { "AgreementState.Loading" }
                    showProgress()
                }

                AgreementResult.Cancelled -> {
                    logInfo { "AgreementState.Error" }
                    hideProgress()
                }

                is AgreementResult.Success -> {
                    logInfo { "AgreementState.Success" }
                    hideProgress()
                    // Each Success appends this page to the shared list before the next page is
                    // asked for with pageCount one higher. For example, after page 1 the request
                    // carries page 2.
                    val agreementList: List<Agreement> = new.agreementList
                    bindData(agreementList)
                    // Request the next page of agreements
                    stateMachine.onAction(AgreementAction.LoadAgreement(pendingAgreementInfo.customerId,pendingAgreementInfo.productId,pendingAgreementInfo.cartId, ++pendingAgreementInfo.pageCount))
                }

                is AgreementResult.Message -> {
                    logInfo { "AgreementState.Message" }
                    hideProgress()
                    // The message text is shown as is in a long multi-line snackbar.
                    val errorMsg: String = new.message
                    showSnackbar(errorMsg)
                }

                else -> {
                    // Any other AgreementResult type is only logged; no UI changes.
                    logWarning { "Invalid state: $new" }
                }
            }
        }
    }

    init {
        logCreate()
    }

    override fun isNavigationUpEnabled() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug{"currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}"}
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Dimmed until onPageFinished sets alpha to 1 and enables it.
        binding.buttonSignAgreement.alpha = 0.5f

        binding.buttonSignAgreement.setOnClickThrottled {
            logInfo{"CLICK: buttonSignAgreement Sign Agreement Button, currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}"}
            // The signature screen is pushed on top; coming back runs onViewCreated again with the
            // same shared info.
            navigator.push(AgreementDrawSignatureFragment())
        }
        // signed is set by bindData once a non-empty page has arrived, so here it means the
        // agreements are already loaded. A first visit resets pageCount to 1 and loads page 1.
        if (!pendingAgreementInfo.signed) {
            logInfo { "stateMachine.submit(AgreementState.LoadAgreement)" }
            pendingAgreementInfo.pageCount = 1
            stateMachine.onAction(AgreementAction.LoadAgreement(pendingAgreementInfo.customerId,pendingAgreementInfo.productId,pendingAgreementInfo.cartId, pendingAgreementInfo.pageCount, true))
        } else {
            logInfo { "already loaded pendingAgreementInfo agreements. currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}" }
            // Guards the list index. With index 3 and count 3 nothing is shown, and the WebView
            // stays empty.
            if (pendingAgreementInfo.currentAgreementIndex < pendingAgreementInfo.agreementCount) {
                val sig = pendingAgreementInfo.pendingSignatures[pendingAgreementInfo.currentAgreementIndex]
                logInfo { "onViewCreated showAgreement currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}" }
                showAgreement(sig)
            }
        }
    }
    override fun onDestroyView() {
        logDebug()
        super.onDestroyView()
        _binding = null
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logDebug()
        // Fetched before inflating, because onViewCreated and setupToolbar read it right away.
        pendingAgreementInfo = agreementSharedMemory.getPendingAgreementInfo()
        logInfo { "customerId=${pendingAgreementInfo.customerId}, cartId=${pendingAgreementInfo.cartId}, productId=${pendingAgreementInfo.productId}" }
        logInfo { "currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}" }
        _binding = AgreementSigningFormBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Merges the pendingSignatures of every agreement on the page into one flat list and appends
     * it to the shared list. For example, two agreements with 1 and 2 signatures add 3 entries,
     * and a later page with 2 more makes the count 5. An empty page only logs and changes nothing.
     */
    private fun bindData(agreementsList: List<Agreement>) {
        logDebug{"bindData(agreementsList=$agreementsList) -> sizeOfList=${agreementsList.size}"}
        if (agreementsList.isNotEmpty()) {
            val pendingSigs: MutableList<PendingAgreementSignature> = mutableListOf()
            agreementsList.forEach { agreement ->
                pendingSigs.addAll( agreement.pendingSignatures)
            }
            pendingAgreementInfo.pendingSignatures.addAll(pendingSigs)
            // agreementId takes the first agreement's customerName from the current page, so each
            // non-empty page overwrites it.
            pendingAgreementInfo.agreementId = agreementsList.first().customerName
            // The count is the total of all appended signatures, not the number of agreements.
            pendingAgreementInfo.agreementCount = pendingAgreementInfo.pendingSignatures.size
            pendingAgreementInfo.signed = true

            // Each non-empty page shows the current entry again, reloading the WebView and
            // redrawing the toolbar with the new count.
            if (pendingAgreementInfo.currentAgreementIndex < pendingAgreementInfo.agreementCount) {
                logInfo { "bindData showAgreement currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}" }
                showAgreement(pendingAgreementInfo.pendingSignatures[pendingAgreementInfo.currentAgreementIndex])
            }
        } else {
            logWarning { "currentState.agreementList is empty!" }
        }
    }
    /**
     * Called from onViewCreated and again from showAgreement, so the counter in the title follows
     * agreementCount as pages arrive.
     */
    private fun setupToolbar() {
        logDebug()
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.marianaToolbar.toolbar)
        val of = this.requireContext().resources.getString(R.string.of)

        // Index is zero-based and shown one-based. Index 0 and count 3 give " (1 <of> 3)" appended
        // to the title, and a count of 0 adds nothing.
        val fragmentNumberText= if (pendingAgreementInfo.agreementCount > 0) {
            " (${pendingAgreementInfo.currentAgreementIndex + 1} $of ${pendingAgreementInfo.agreementCount})"
        } else {
            ""
        }
        val title = resources.getString(R.string.purchase_agreement_title) +fragmentNumberText
        binding.marianaToolbar.toolbarTitle.text = title
        binding.marianaToolbar.primaryToolbarIcon.setImageResource(R.drawable.ic_question_mark)
        binding.marianaToolbar.toolbarTitle.setTextSizeCompat(R.style.Subtitle1)
        binding.marianaToolbar.toolbarTitle.applyTextColor(BackgroundColorId.ImageSource(themePersistence.primaryForegroundColor))
        binding.marianaToolbar.primaryToolbarIcon.visibility = View.VISIBLE
        binding.marianaToolbar.primaryToolbarIcon.setOnClickListener {
            logInfo{"CLICK: primaryToolbarIcon"}
            onHelpClicked()
        }
        binding.marianaToolbar.toolbar.setNavigationOnClickListener {
            logInfo{"CLICK: toolbar - navigator.navigateBack -- currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}"}
            handleBackPress()
        }
    }

    /**
     * A new WebViewClient is set on every call, so its callbacks always refer to the signature
     * currently shown.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun showAgreement(pendingAgreementSignature: PendingAgreementSignature) {
        logDebug{"pendingAgreementSignature=$pendingAgreementSignature, currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}"}
        setupToolbar()
        binding.agreementWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                logDebug()
                // The button is only enabled here. Until a page finishes loading, the user cannot
                // reach the signature screen from it. After onDestroyView a late callback does nothing.
                val binding = _binding ?: return
                binding.buttonSignAgreement.alpha = 1f
                binding.buttonSignAgreement.isEnabled = true
            }

            // Any navigation the page starts is replaced by reloading the agreement URL, which
            // keeps the WebView on that agreement. Returning true tells the WebView the app
            // handled the request.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                logDebug()
                view?.loadUrl(pendingAgreementSignature.purchaseAgreementUrl)
                return true
            }
        }
        logInfo{"load web page: ${pendingAgreementSignature.purchaseAgreementUrl}"}
        binding.agreementWebView.loadUrl(pendingAgreementSignature.purchaseAgreementUrl)
    }

    private fun showProgress() {
        logDebug()
        binding.loadingWheel.visibility = View.VISIBLE
        // Raises the wheel above its siblings so the WebView does not cover it.
        binding.loadingWheel.bringToFront()
    }

    @SuppressLint("ShowToast")
    private fun showSnackbar(msg: String) {
        logDebug{"message=$msg"}
        // The snackbar is anchored to contentLayout of the current binding, so it must only run
        // while the view exists.
        val snackBar = Snackbar.make(binding.contentLayout, msg, Snackbar.LENGTH_LONG)
        snackBar.showMultiLineSnackbar()
    }

    private fun hideProgress() {
        logDebug()
        binding.loadingWheel.visibility = View.GONE
    }

    fun onHelpClicked() {
        logDebug()
        eventAnalytics.userTapped(UserAction.AGREEMENT_HELP_TAPPED)
        // The help dialog is shown from parentFragmentManager with no tag.
        LayoutDialogFragment(R.layout.dialog_fragment_agreement).show(parentFragmentManager, null)
    }
    /**
     * Toolbar navigation comes here. When past the first agreement the shared info is reset, and
     * at index 0 it is left as is; both cases then hand the back press to the activity's
     * dispatcher.
     */
    private fun handleBackPress() {
        logDebug()
        if (pendingAgreementInfo.currentAgreementIndex > 0) {
            logInfo { "reset the pendingAgreementInfo memory" }
            pendingAgreementInfo.reset()
        }
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
