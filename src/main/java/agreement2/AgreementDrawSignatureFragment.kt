/*
 * Shows a bottom sheet where the user draws a signature for one agreement in a sequence and then
 * moves on to the next one. onCreateView reads the pending-agreement info from
 * AgreementSharedMemory; it holds the customer, cart and product ids, the current index, the
 * agreement count and the list of pending signatures. The submit button stays disabled until the
 * signature view reports a drawing. Submitting copies the current pending signature's ids into
 * that info, saves the bitmap, builds an AgreementSignatureBody and sends SignAgreement to the
 * state machine. Results passed to onResult go to an observable state whose handler toggles the
 * progress wheel, shows messages, or on Dismissed deletes the saved signature and advances or
 * leaves.
 */
package agreement2

import agreement.AgreementAction
import agreement.AgreementCallback
import agreement.AgreementResult
import agreement.currentTimestamp
import agreement.deleteSignature
import agreement.saveSignature
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tracing.Logger
import app.ui.ExpandedBottomSheetFragment
import app.ui.binding2.AgreementSignatureBinding
import app.ui.setOnClickThrottled
import app.ui.showMultiLineSnackbar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.AgreementSignatureBody
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.tabs.ThemeStore
import javax.inject.Inject
import kotlin.properties.Delegates

class AgreementDrawSignatureFragment: ExpandedBottomSheetFragment(), HasAndroidInjector, AgreementCallback {

    init {
        Logger.instance.logConstruct()
    }


    /**
     * Returned by androidInjector, so child fragments of this sheet are injected from it.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var stateMachine: AgreementDrawSignatureStateMachine

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var imageLoader: ThemeStore

    @Inject
    lateinit var agreementSharedMemory: AgreementSharedMemory

    /**
     * Non-null only from onCreateView until onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: AgreementSignatureBinding? = null

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingAgreementInfo: AgreementSharedMemory.PendingAgreementInfo

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    @SuppressLint("ShowToast")
    private fun showMessage(message: String) {
        Logger.instance.logTrace { "message=$message" }
        // Anchored to rootLayout, so this needs a live binding.
        val bar = Snackbar.make(requireBinding().rootLayout, message, Snackbar.LENGTH_LONG)
        bar.showMultiLineSnackbar()
    }

    // Every new state is logged and then handled on the lifecycle scope
    override fun onResult(result: AgreementResult) {
        state = result
    }

    /**
     * Runs on every assignment, even a repeat of the same value, but not for the initial Idle.
     * Each assignment starts its own coroutine that waits until the fragment is at least STARTED,
     * so a result that arrives while stopped updates the UI only after the fragment returns.
     */
    private var state: AgreementResult by Delegates.observable(AgreementResult.Idle) { _, _, newState ->
        Logger.instance.logInfo { "currentState=$newState" }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                AgreementResult.Idle -> {
                    Logger.instance.logInfo { "AgreementState.Init" }
                }
                AgreementResult.Loading -> {
                    Logger.instance.logInfo { "AgreementState.Loading" }
                    showProgress()
                }
                // Only the wheel is hidden; the drawn signature and the enabled button stay as
                // they were.
                AgreementResult.Cancelled -> {
                    Logger.instance.logInfo { "AgreementState.Error" }
                    hideProgress()
                }
                AgreementResult.Dismissed -> {
                    Logger.instance.logInfo { "AgreementState.SigningSuccess" }
                    hideProgress()

                    // Removes the file written by saveSignature in the submit handler, before
                    // leaving this screen.
                    deleteSignature(requireContext())
                    goToNextAgreement()
                }
                is AgreementResult.Message -> {
                    Logger.instance.logInfo { "AgreementState.Message" }
                    hideProgress()
                    showMessage(newState.message)
                }
                else -> Logger.instance.logUnexpected { "UNEXPECTED currentState=$newState" }
            }
        }
    }

    private fun requireBinding(): AgreementSignatureBinding {
        return binding!!
    }

    private fun hideProgress() {
        Logger.instance.logTrace()
        requireBinding().loadingWheel.visibility = View.GONE
    }

    private fun showProgress() {
        Logger.instance.logTrace()
        requireBinding().loadingWheel.visibility = View.VISIBLE
        requireBinding().loadingWheel.bringToFront()
    }

    private fun goToNextAgreement() {
        Logger.instance.logTrace()
        // With index 0 and count 3, 0+1<3 holds: the index becomes 1, a new signing fragment is
        // shown and this sheet is dismissed. With index 2 and count 3, 3<3 fails, so the info is
        // reset and a back press leaves the flow.
        if (pendingAgreementInfo.currentAgreementIndex + 1 < pendingAgreementInfo.agreementCount) {
            // The shared index is incremented before the next fragment is shown.
            pendingAgreementInfo.currentAgreementIndex += 1
            Logger.instance.logInfo { "load next agreement with index ${pendingAgreementInfo.currentAgreementIndex}" }

            navigator.show(AgreementSigningFragment2().apply { arguments = Bundle() })

            dismiss()
        } else {
            Logger.instance.logInfo { "finally, load the cart to Complete Purchase -- navigate to BuyFlowActivity" }

            Logger.instance.logInfo { "reset pendingAgreementInfo and execute requireActivity().onBackPressed()" }

            // Reset happens before the back press, while this fragment can still reach the shared
            // object.
            pendingAgreementInfo.reset()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.instance.logTrace()
        // Loaded here because onViewCreated, which runs next, reads it straight away.
        pendingAgreementInfo = agreementSharedMemory.getPendingAgreementInfo()
        Logger.instance.logInfo {
            "customerId=${pendingAgreementInfo.customerId}, " +
                    "cartId=${pendingAgreementInfo.cartId}, " +
                    "productId=${pendingAgreementInfo.productId}"
        }
        Logger.instance.logInfo {
            "currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, " +
                    "agreementCount=${pendingAgreementInfo.agreementCount}"
        }
        binding = AgreementSignatureBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.logTrace { "currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}" }

        super.onViewCreated(view, savedInstanceState)

        requireBinding().agreementXButton.setOnClickListener { view ->
            Logger.instance.logInfo { "CLICK: agreementXButton on the X" }
            dismiss()
        }

        requireBinding().agreementClear.setOnClickListener { view ->
            Logger.instance.logTrace { "CLICK: agreementClear clear signature, currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}" }
            // Clearing returns the button to the same dimmed, disabled state that it starts in
            // below.
            requireBinding().signature.clear()
            requireBinding().signAndFinishButton.alpha = 0.5f
            requireBinding().signAndFinishButton.isEnabled = false
        }

        // The only path that enables submission, so the button cannot be used before something is
        // drawn.
        requireBinding().signature.signatureCreatedCallback = {
            Logger.instance.logInfo { "signature created!" }
            requireBinding().signAndFinishButton.alpha = 1f
            requireBinding().signAndFinishButton.isEnabled = true
        }

        // Example: productId "7", index 2, count 3 gives 2+1 == 3, so the last sheet shows the
        // submit-and-continue text. A productId of "0" never changes the text.
        if (pendingAgreementInfo.productId != "0" && (pendingAgreementInfo.currentAgreementIndex + 1) == pendingAgreementInfo.agreementCount) {
            Logger.instance.logInfo { "change button text on last signature for productId=${pendingAgreementInfo.productId}" }
            requireBinding().signAndFinishButton.text =
                requireContext().getString(R.string.agreement_submit_and_continue)
        }

        requireBinding().signAndFinishButton.alpha = 0.5f
        requireBinding().signAndFinishButton.isEnabled = false
        requireBinding().signAndFinishButton.visibility = View.VISIBLE
        requireBinding().signAndFinishButton.setOnClickThrottled {
            Logger.instance.logInfo { "CLICK: buttonAgreementSignAndFinish, currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}" }

            // currentAgreementIndex must be a valid index into pendingSignatures. The ids are
            // written into the shared fields pageSize, totalCount and signatureDate, then read
            // back below: signatureDate and totalCount go into the body, and pageSize becomes the
            // agreement id.
            with(pendingAgreementInfo) {
                val pendingSignature =
                    pendingAgreementInfo.pendingSignatures[pendingAgreementInfo.currentAgreementIndex]
                pageSize = pendingSignature.purchaseAgreementId
                totalCount = pendingSignature.purchaseAgreementRequirementId
                signatureDate = pendingSignature.cartLineId
            }
            val signatureDate = pendingAgreementInfo.signatureDate
            val productId = pendingAgreementInfo.productId
            val requirementId = pendingAgreementInfo.totalCount
            // The view's bitmap is stored through saveSignature, and the returned value becomes
            // the body's signature field.
            val bitmap = requireBinding().signature.signature
            val signature =
                bitmap.saveSignature(
                    requireContext()
                )
            // The acceptance time is taken at the moment of the tap, not when the signature was
            // drawn.
            val timeAccepted = currentTimestamp()
            val agreementSignature =
                AgreementSignatureBody(
                    signatureDate,
                    productId,
                    requirementId,
                    signature,
                    timeAccepted,
                    pendingAgreementInfo.customerId
                )
            val agreementId = pendingAgreementInfo.pageSize
            // The progress wheel and the result of this action appear only when a result is passed
            // to onResult.
            stateMachine.onAction(AgreementAction.SignAgreement(agreementId, agreementSignature))
        }

        // Shows the info's agreementId in the agreementPerson view.
        requireBinding().agreementPerson.text =
            pendingAgreementInfo.agreementId
    }

    override fun onDestroyView() {
        Logger.instance.logTrace()

        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; any later requireBinding call throws.
        binding = null
    }
}
