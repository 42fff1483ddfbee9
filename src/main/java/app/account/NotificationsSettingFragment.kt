/*
 * Shows the notifications settings screen and drives it from an injected state machine. Clicks on
 * the two rows, and the first view setup, send PromptResult values to the machine. New screen
 * state arrives by assignment to state, as the NotificationsSettingStateHolder contract requires,
 * and its observer applies that state once the fragment is started. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.tracing.Logger.log
import app.ui.binding2.NotificationsSettingBinding
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

class NotificationsSettingFragment : ToolbarFragment(), Screen, NotificationsSettingStateHolder {

    init { Logger.logCreate() }

    /**
     * This must be injected before onViewCreated calls it. Reading it earlier throws, because it
     * is lateinit.
     */
    @Inject
    lateinit var notificationsStateMachine: NotificationsSettingStateMachine

    override fun isNavigationUpEnabled(): Boolean = true

    override val titleResId: Int = R.string.notifications_setting

    private var _binding: NotificationsSettingBinding? = null
    /**
     * Throws a null pointer exception if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The observer runs on every assignment and defers the UI work with launchWhenStarted. A state
     * set while the fragment is below STARTED is therefore applied only once it starts.
     */
    override var state: NotificationsSettingState by Delegates.observable(
        initialValue = NotificationsSettingState.Init,
        onChange = { _, _, newState ->
            log { "state=$newState" }

            // Set state
            lifecycleScope.launchWhenStarted {
                when (newState) {
                    NotificationsSettingState.Init ->
                        log { "NotificationsSettingState.Init" }
                    is NotificationsSettingState.ShowReviewSettings -> {
                        log { "NotificationsSettingState.ShowReviewSettings" }
                        showReviewSettingsRow()
                    }
                }
            }
        }
    )

    private fun showReviewSettingsRow() {
        log()
        // This only shows the row; nothing here hides it again.
        binding.textReviewsSetting.isVisible = true
    }

    // Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        log()
        _binding = NotificationsSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both click listeners are set before the initial Accepted result is sent, so the machine
     * starts on a fully wired view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        log()
        super.onViewCreated(view, savedInstanceState)

        // Setup views
        binding.textMarketingSetting.setOnClickListener {
            log { "CLICK: textMarketingSetting" }
            notificationsStateMachine.handleAction(
                PromptResult.Declined
            )
        }
        binding.textReviewsSetting.setOnClickListener {
            log { "CLICK: textReviewsSetting" }
            notificationsStateMachine.handleAction(
                PromptResult.Dismissed
            )
        }

        // Send the initial action to the state machine
        notificationsStateMachine.handleAction(
            PromptResult.Accepted
        )
    }

    override fun onDestroyView() {
        log()
        super.onDestroyView()
        _binding = null
    }
}
