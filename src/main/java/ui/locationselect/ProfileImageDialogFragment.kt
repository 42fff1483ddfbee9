/*
 * Shows a dialog that lets the user pick a profile image and hands the chosen document URI to
 * ProfileImageStateMachine. Results come back through accept, which sets the observable state.
 * Each new state is handled once the fragment is started, either revealing the dialog content or
 * sending a message and dismissing. The view binding exists only between onCreateView and
 * onDestroyView, so every non-null assertion on it relies on running inside that window.
 */
package ui.locationselect

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.account.ProfileImageAction
import app.account.ProfileImageStateMachine
import app.account.SessionState
import app.injection.Screen
import app.tracing.Logger
import app.ui.ComponentsStateHolder
import app.ui.LoadPhase
import app.ui.MessageSink
import app.ui.ObservableResponse
import app.ui.StateConsumer
import app.ui.binding2.ProfileImageDialogBinding
import app.ui.hide
import app.ui.setOnClickThrottled
import app.ui.fadeIn
import com.caldano.homelifestyleclub.R
import kotlin.properties.Delegates
import javax.inject.Inject

class ProfileImageDialogFragment : DialogFragment(), Screen, StateConsumer<SessionState> {
    @Inject
    lateinit var stateMachine: ProfileImageStateMachine
    @Inject
    lateinit var messageEventSender: @JvmSuppressWildcards MessageSink<ObservableResponse>
    @Inject
    lateinit var refreshEventRelay: ComponentsStateHolder
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold on to a
     * destroyed view.
     */
    private var _binding: ProfileImageDialogBinding? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. The result is null when the user leaves the picker without
     * choosing.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            if (it != null) {
                Logger.logVerbose { "URI: $it" }
                stateMachine.submit(ProfileImageAction.SUBMIT(it))
            } else {
                Logger.logWarn { "Gallery Activity Launcher -> onActivityResult is null" }
            }
        }

    /**
     * Assigning through the delegated property triggers the handling below. The observer fires on
     * every assignment, even when the same state arrives twice.
     */
    override fun accept(state: SessionState) {
        this.state = state
    }

    var state: SessionState by Delegates.observable(SessionState.Idle) { _, _, newValue ->
        /**
         * Runs the view actions for each new profile image state
         */
        Logger.logVerbose { "currentState=$newValue" }
        // Suspends until the fragment is at least started, so a state delivered while it is
        // stopped waits instead of dismissing or sending messages right away.
        lifecycleScope.launchWhenStarted {
            when (newValue) {
                is SessionState.Idle -> {
                    Logger.logVerbose { "ProfileImageState.Init" }
                }
                is SessionState.Loading -> {
                    Logger.logVerbose { "ProfileImageState.Loading" }
                    showContent()
                }
                is SessionState.Failure -> {
                    Logger.logVerbose { "ProfileImageState.Error" }
                    messageEventSender.send(ObservableResponse((newValue.errorMsg)))
                    dismiss()
                }
                is SessionState.Empty -> {
                    Logger.logVerbose { "ProfileImageState.Success" }
                    val message = resources.getString(R.string.profile_upload_successful)
                    messageEventSender.send(ObservableResponse(message))
                    // After a successful upload, other components are told to refresh before the
                    // dialog closes.
                    refreshEventRelay.send(LoadPhase.REFRESHING)
                    dismiss()
                }
            }
            return@launchWhenStarted
        }
        return@observable
    }

    private fun showContent() {
        _binding!!.loadingWheel.hide()
        _binding!!.dialogContainer.fadeIn()
    }

    override fun onStart() {
        Logger.logEnter()
        super.onStart()
        // The dialog window exists only after super.onStart, so the full-width, wrap-height size
        // and transparent window background are applied here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEnter()
        super.onViewCreated(view, savedInstanceState)

        // Taking a photo is not wired up; the click is only logged
        _binding!!.takePhotoText.setOnClickThrottled {
            Logger.logVerbose { "CLICK: takePhotoTextview FIXME" }
        }

        /**
         * Opens the document picker for images
         */
        _binding!!.galleryText.setOnClickThrottled {
            Logger.logVerbose { "CLICK: Gallery view clicked" }
            // The MIME filter limits the picker to images of any subtype.
            galleryLauncher.launch(arrayOf("image/*"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logEnter()
        _binding = ProfileImageDialogBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        Logger.logEnter()
        super.onDestroyView()
        _binding = null
    }

    companion object
}
