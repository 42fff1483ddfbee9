/*
 * A bottom sheet where the user draws a signature and submits it for the agreement at the shared
 * memory's current index. On submit, the pad's signature is saved to a uri and sent to the state
 * machine as a sign action. Results come back through onResult, which assigns the observable
 * state; its observer then drives the loading wheel, the snackbar and the move to the next
 * agreement. When signing completes, the sheet either advances the shared index and pushes another
 * AgreementFragment, or resets the shared memory and goes back once no agreements remain.
 */
package app.agreement

import javax.inject.Inject
import agreement.AsyncAgreementAction
import agreement.AsyncSignResult
import agreement.AsyncSignCallback
import agreement.deleteSignature
import agreement.saveSignature
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.tracing.Logger
import app.ui.ExpandedBottomSheetFragment
import app.ui.binding2.AgreementSignatureBinding
import app.ui.setOnClickThrottled
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.AsyncAgreementSignatureBody
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlin.properties.Delegates

class AsyncAgreementDrawSignatureFragment :
    ExpandedBottomSheetFragment(),
    HasAndroidInjector,
    AsyncSignCallback {

    init {
        Logger.logCreate()
    }

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var stateMachine: AsyncAgreementDrawSignatureStateMachine

    @Inject
    lateinit var sharedMemory: AgreementSharedMemory

    private var _binding: AgreementSignatureBinding? = null

    private val binding: AgreementSignatureBinding
        get() = checkNotNull(_binding)

    /**
     * The observable delegate does the work. Each assignment fires its observer, even when the
     * same value is assigned twice in a row.
     */
    override fun onResult(result: AsyncSignResult) {
        state = result
    }

    /**
     * The initial Cancelled value does not run the observer. Each later change launches its own
     * coroutine, and launchWhenStarted holds it until the fragment is at least STARTED, so binding
     * is not touched while the sheet is stopped.
     */
    private var state: AsyncSignResult by Delegates.observable(AsyncSignResult.Cancelled) { _, _, currentState ->
        Logger.logPlain { "currentState=$currentState" }
        lifecycleScope.launchWhenStarted {
            when (currentState) {
                AsyncSignResult.Pending -> {
                    Logger.logPlain { "AsyncAgreementState.Loading" }
                    showLoadingOverlay()
                }
                AsyncSignResult.Completed -> {
                    Logger.logPlain { "AsyncAgreementState.Success" }
                    hideLoadingOverlay()
                    // Runs before loadNextAgreement, which may dismiss the sheet or navigate back.
                    deleteSignature(requireContext())
                    loadNextAgreement()
                }
                is AsyncSignResult.MessageResult -> {
                    Logger.logPlain { "AsyncAgreementState.Message" }
                    hideLoadingOverlay()
                    // Nothing here disables the submit button after a click, so after an error
                    // message the user can tap it again to resend.
                    showSnackbar(currentState.message)
                }
                else -> {
                    Logger.logPlain { "State not consumed -> $currentState" }
                }
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logProvide()
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        _binding = AgreementSignatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logProvide()
        super.onDestroyView()
        // From here until the next onCreateView, the binding getter throws IllegalStateException
        // through checkNotNull.
        _binding = null
    }

    private fun onCloseClicked(view: View) {
        Logger.logPlain { "CLICK: agreementXButton on the X" }
        dismiss()
    }

    private fun onClearClicked(view: View) {
        Logger.logPlain { "CLICK: agreementClear clear signature" }
        // Returns the button to the dimmed, disabled state set in onViewCreated until the pad's
        // created callback fires again.
        binding.signature.clear()
        binding.signAndFinishButton.alpha = 0.5F
        binding.signAndFinishButton.isEnabled = false
    }

    private fun hideLoadingOverlay() {
        Logger.logProvide()
        binding.loadingWheel.visibility = View.GONE
    }

    private fun showLoadingOverlay() {
        Logger.logProvide()
        binding.loadingWheel.visibility = View.VISIBLE
        binding.loadingWheel.bringToFront()
    }

    /**
     * Loads the next agreement if [sharedMemory] holds one.
     * Otherwise the sharedMemory is reset and the back navigation is triggered.
     */
    private fun loadNextAgreement() {
        Logger.logProvide()

        // With 3 agreements: index 1 gives 2 < 3, so the index becomes 2 and a new screen is
        // pushed; index 2 gives 3 < 3, which is false, so the shared memory is reset. An empty
        // list takes the reset branch, since 1 < 0 is false.
        if (sharedMemory.index + 1 < sharedMemory.agreements.size) {
            sharedMemory.index += 1
            // reset() sets this companion flag back to false, so it stays true only while more
            // agreements follow.
            AgreementSharedMemory.signatureInProgress = true
            Logger.logPlain { "load next agreement with index=${sharedMemory.index}" }
            navigator.push(AgreementFragment())
            dismiss()
        } else {
            Logger.logPlain { "There are no more agreements to load. Reset the sharedMemory and execute requireActivity().onBackPressed()" }
            sharedMemory.reset()
            // Runs after reset, so the list is already empty and the index is back to 0 when the
            // back navigation happens.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    @SuppressLint("ShowToast")
    private fun showSnackbar(message: String) {
        Logger.logProvide { "message=$message" }
        // The snackbar is anchored to rootLayout with LENGTH_LONG and shown through the multi-line
        // extension.
        val snackbar = Snackbar
            .make(
                binding.rootLayout,
                message,
                Snackbar.LENGTH_LONG
            )
        snackbar.showMultiLineSnackbar()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logProvide()
        super.onViewCreated(view, savedInstanceState)

        binding.agreementXButton.setOnClickListener { v -> onCloseClicked(v) }
        binding.agreementClear.setOnClickListener { v -> onClearClicked(v) }

        // Drawing is the only thing here that enables submission. The pad calls this once a
        // signature exists.
        binding.signature.signatureCreatedCallback = {
            Logger.logPlain { "signature created!" }
            binding.signAndFinishButton.alpha = 1F
            binding.signAndFinishButton.isEnabled = true
        }

        with(binding.signAndFinishButton) {
            text = this@AsyncAgreementDrawSignatureFragment.resources.getString(R.string.agreement_submit_and_continue)
            // Starts dimmed and disabled until a stroke is drawn; the signature-created callback
            // enables it.
            alpha = 0.5F
            isEnabled = false
            visibility = View.VISIBLE

            // currentAgreement indexes the shared list, so this throws IndexOutOfBoundsException
            // if the list is empty or the index is past its end.
            setOnClickThrottled {
                Logger.logPlain { "CLICK: buttonAgreementSignAndFinish, currentAsyncAgreement=${sharedMemory.currentAgreement}" }
                // The uri returned by saving the pad's signature becomes the whole request body.
                val uri = binding.signature.signature.saveSignature(requireContext())
                stateMachine.onAction(
                    AsyncAgreementAction.AsyncSignAgreement(
                        purchaseAgreementSignatureId = sharedMemory.currentAgreement.id,
                        signingBody = AsyncAgreementSignatureBody(uri)
                    )
                )
            }
        }

        binding.agreementPerson.visibility = View.GONE
    }
}
