/*
 * Shows a non-cancelable consent dialog whose content follows the states passed into accept.
 * onViewCreated sends INIT to the injected state machine, and the two buttons send OPT_IN and
 * MANAGE_SETTINGS. Each state assigned to the observed state property is rendered in a coroutine
 * that waits until the fragment is started. Rendering toggles the progress bar, fills the body
 * text, sends messages through the two sinks, and dismisses the dialog for Error, OptInError and
 * OptInSuccess.
 */
package app.tracking2

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.core.ErrorStrings
import app.core.MixpanelTracker
import app.injection.Screen
import app.repository.TenantConfigStore
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.ActivityMessage
import app.ui.MessageSink
import app.ui.NamedBase
import app.ui.ShowMode
import app.ui.StateConsumer
import app.ui.binding2.DialogFragmentTrackingInformationBinding
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

class TrackingInformationDialog : DialogFragment(), Screen, StateConsumer<TrackingInformationState> {

    @Inject
    lateinit var stateMachine: TrackingInformationStateMachine

    @Inject
    lateinit var activityEventSender: @JvmSuppressWildcards MessageSink<NamedBase>

    @Inject
    lateinit var queueEventSender: @JvmSuppressWildcards MessageSink<ShowMode>

    @Inject
    lateinit var marianaSettings: SettingsHolder

    @Inject
    lateinit var mixpanelConfig: TenantConfigStore

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelTracker

    private var _binding: DialogFragmentTrackingInformationBinding? = null
    /**
     * This non-null view of _binding throws if read before onCreateView or after onDestroyView, so
     * use it only while the view exists.
     */
    private val binding: DialogFragmentTrackingInformationBinding
        get() = _binding!!

    init {
        Logger.logInit()
    }

    override fun accept(state: TrackingInformationState) {
        // Assigning the state here, rather than rendering directly, sends every incoming state
        // through the observer below.
        this.state = state
    }

    /**
     * The observer runs on each assignment, even when the same state is assigned again, but it
     * does not run for the initial Init value.
     */
    private var state: TrackingInformationState by Delegates.observable<TrackingInformationState>(
        TrackingInformationState.Init
    ) { _, _, newState ->
        Logger.log { "" + "currentState=$newState" }
        // launchWhenStarted holds the block while the fragment is below the started state, so view
        // updates and dismiss wait for it.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is TrackingInformationState.Init -> Logger.log { "TrackingInformationState.Init" }
                is TrackingInformationState.Loading -> {
                    Logger.log { "TrackingInformationState.Loading" }
                    showLoadingView()
                }
                is TrackingInformationState.Success -> {
                    Logger.log()
                    hideLoadingView()
                    showConsentCopy(newState.trackingConsentCopy)
                }
                is TrackingInformationState.Error -> {
                    Logger.log { "TrackingInformationState.Error" }
                    hideLoadingView()
                    // A load failure shows the user nothing: SHOW_NEXT goes to the queue sink and
                    // then the dialog closes.
                    queueEventSender.send(ShowMode.SHOW_NEXT)
                    dismiss()
                }
                is TrackingInformationState.OptInError -> {
                    Logger.log { "TrackingInformationState.OptInError -> ${newState.error}" }
                    hideLoadingView()
                    // The user sees a message built from the thrown error. Then, as with Error,
                    // SHOW_NEXT is sent and the dialog closes.
                    val message = ErrorStrings.getExceptionMessage(newState.error)
                    activityEventSender.send(ActivityMessage(message))
                    queueEventSender.send(ShowMode.SHOW_NEXT)
                    dismiss()
                }
                is TrackingInformationState.OptInSuccess -> {
                    Logger.log { "TrackingInformationState.OptInSuccess" }
                    hideLoadingView()
                    // The stored user id goes to the tracker's alias call before the confirmation
                    // text is sent. Unlike both error branches, this branch sends no SHOW_NEXT.
                    val userId = marianaSettings.userSettings.userSettingsUserId
                    mixpanelAPIWrapper.alias(userId)
                    val cookieSettingsSaved = resources.getString(R.string.cookie_settings_saved)
                    activityEventSender.send(ActivityMessage(cookieSettingsSaved))
                    dismiss()
                }
            }
        }
    }

    private fun showConsentCopy(trackingConsentCopy: TrackingConsentCopy) {
        binding.bodyText.text = trackingConsentCopy.banner
    }

    private fun hideLoadingView() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoadingView() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onStart() {
        Logger.logEntry()
        super.onStart()
        // Sets the window to full width with content height, after super.onStart has shown the
        // dialog window.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEntry()
        super.onViewCreated(view, savedInstanceState)
        // INIT is sent only once the view exists, because the resulting states write to binding. A
        // recreated view sends INIT again.
        stateMachine.handleAction(ConsentEvent.INIT)
        binding.optInButton.setOnClickListener(::onOptInClicked)
        binding.manageSettingsButton.setOnClickListener(::onManageClicked)
    }

    private fun onOptInClicked(view: View) {
        Logger.log { "CLICK: optIntButton opt-in button" }
        stateMachine.handleAction(ConsentEvent.OPT_IN)
    }

    private fun onManageClicked(view: View) {
        Logger.log { "CLICK: manage settings button" }
        stateMachine.handleAction(ConsentEvent.MANAGE_SETTINGS)
        // Closes at once without waiting for a state. The opt-in path, by contrast, closes on
        // OptInSuccess or OptInError.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.logEntry()
        // The title feature must be requested before content is set, so this comes before
        // inflating the view.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Blocks cancelling by back press or outside touch. handleKeyEvent also consumes the back
        // key release.
        setCancelable(false)
        dialog?.setOnKeyListener(::handleKeyEvent)
        _binding = DialogFragmentTrackingInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logEntry()
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed views.
        _binding = null
    }

    // Consumes the back key release so the dialog cannot be closed with it.
    private fun handleKeyEvent(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        Logger.log { "PRESS: keyCode=" + keyCode }
        // Only back with ACTION_UP returns true. Back with ACTION_DOWN, or any other key, returns
        // false and gets normal handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
    }

    companion object
}
