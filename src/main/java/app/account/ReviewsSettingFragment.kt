/*
 * Screen for turning the in-app review prompt on or off and choosing how often it appears. Data
 * moves in a loop. The switch and radio-group listeners turn taps into ReviewPromptAction values
 * and send them to the injected state machine. Results come back through handle() as
 * InAppReviewPromptAction values stored in the observable state, whose observer redraws the
 * switch, the frequency section and the highlighted option. All view access goes through the
 * binding, which exists only between onCreateView and onDestroyView.
 */
package app.account

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import app.navigation.ToolbarFragment
import app.injection.Screen
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.binding2.ReviewsSettingBinding
import app.ui.setTextSizeCompat
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import button.ButtonStyle
import kotlin.properties.Delegates

class ReviewsSettingFragment : ToolbarFragment(), Screen, ReviewPromptActionHandler {
    private var binding: ReviewsSettingBinding? = null // cleared in onDestroyView

   /**
    * Receives every user action from this screen and must be injected before onViewCreated, which
    * calls it.
    */
   @Inject
   lateinit var reviewsSettingStateMachine: ReviewsSettingActionHandler

    override fun isNavigationUpEnabled(): Boolean = true

    /**
     * Resolved lazily on first use in onViewCreated, so requireActivity() runs only once the
     * fragment is attached; supplies the header's primary color.
     */
    private val appComponent: ThemeStore by lazy {
        (requireActivity().applicationContext as GrittyApplication).themePersistence
    }

    /**
     * Each assignment logs the value and schedules the matching UI update with launchWhenStarted,
     * so updates arriving while the fragment is stopped wait until it starts again. A frequency
     * update redraws both the switch section and the highlight, while a toggle update leaves the
     * highlight unchanged.
     */
    private var state: InAppReviewPromptAction by Delegates.observable(InAppReviewPromptAction.NoOpAction) { _, _, newState ->
        Logger.instance.logInfo { "state=$newState" }

        lifecycleScope.launchWhenStarted {
            when (newState) {
                InAppReviewPromptAction.NoOpAction -> {
                    Logger.instance.logInfo { "ReviewsSettingState.Init" }
                }
                is InAppReviewPromptAction.UpdateInAppReviewPromptAndFrequency -> {
                    Logger.instance.logInfo { "ReviewsSettingState.SelectPromptFrequency" }
                    updateToggleVisibility(newState.isChecked)
                    updateFrequencyLabel(newState.promptFrequency)
                }
                is InAppReviewPromptAction.ToggleInAppReviewPrompt -> {
                    Logger.instance.logInfo { "ReviewsSettingState.ToggleInAppReviewPrompt" }
                    updateToggleVisibility(newState.isChecked)
                }
            }
        }
    }


    /**
     * Maps a frequency name to its option id; null or any unrecognized name falls back to
     * text_default.
     */
    private fun updateFrequencyLabel(frequency: String?) {
        Logger.instance.logDebug()
        val frequencyId = when (frequency) {
            "AFTER_EVERY_CLASS" -> R.id.text_after_every_class
            "ONCE_A_WEEK" -> R.id.text_once_a_week
            "ONCE_A_MONTH" -> R.id.text_once_a_month
            else -> R.id.text_default
        }

        highlightFrequencyOption(frequencyId)
    }


    /**
     * Throws when called outside the onCreateView to onDestroyView window, because binding is null
     * there.
     */
    private fun getBinding(): ReviewsSettingBinding = binding!!

    /**
     * Only forwards the checked value; section visibility changes solely through the state
     * observer.
     */
    private fun onToggleChanged(switchView: CompoundButton?, isChecked: Boolean) {
        Logger.instance.logInfo { "CHECK: switchReviewSetting - checkedId=$isChecked" }
        reviewsSettingStateMachine.handleAction(ReviewPromptAction.ToggleInAppReviewPrompt(isChecked))
    }

    /**
     * Highlights the tapped option at once, then reports it, so the view reacts before any state
     * comes back.
     */
    private fun onFrequencyChanged(radioGroup: RadioGroup?, checkedId: Int) {
        Logger.instance.logInfo { "CLICK: ReviewPromptFrequency checkedId=$checkedId" }
        highlightFrequencyOption(checkedId)

        dispatchFrequencySelection(checkedId)
    }

    /**
     * Reverse of updateFrequencyLabel: for example, R.id.text_once_a_week becomes ONCE_A_WEEK,
     * while an unmatched id, including -1 when the group is cleared, becomes DEFAULT.
     */
    private fun dispatchFrequencySelection(@IdRes checkedId: Int) {
        Logger.instance.logDebug()
        val frequency = when (checkedId) {
            R.id.text_after_every_class -> ReviewPromptFrequency.AFTER_EVERY_CLASS
            R.id.text_once_a_month -> ReviewPromptFrequency.ONCE_A_MONTH
            R.id.text_once_a_week -> ReviewPromptFrequency.ONCE_A_WEEK
            else -> ReviewPromptFrequency.DEFAULT
        }

        reviewsSettingStateMachine.handleAction(ReviewPromptAction.SelectPromptFrequency(frequency))
    }

    /**
     * Clears all four options first, so at most one is bold with a check mark; an unknown id
     * highlights textDefault.
     */
    private fun highlightFrequencyOption(@IdRes checkedId: Int) {
        Logger.instance.logDebug()
        resetFrequencyOptions()

        val textView = when (checkedId) {
            R.id.text_after_every_class -> getBinding().textAfterEveryClass
            R.id.text_once_a_month -> getBinding().textOnceAMonth
            R.id.text_once_a_week -> getBinding().textOnceAWeek
            else -> getBinding().textDefault
        }

                textView.setTextAppearance(R.style.Bold)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark, 0)
    }

    /**
     * Keeps the switch and the three dependent views in step: checked shows them, unchecked hides
     * them with GONE so they take no space.
     */
    private fun updateToggleVisibility(isChecked: Boolean) {
        Logger.instance.logDebug()
        val visibility = if (isChecked) View.VISIBLE else View.GONE
        // When the value differs, setting isChecked fires the switch listener, which sends a
        // toggle action back to the state machine.
        getBinding().reviewSwitchSettings.isChecked = isChecked
        getBinding().frequencyContainer.visibility = visibility
        getBinding().divider.visibility = visibility
        getBinding().textFooterDescription.visibility = visibility
    }

    /**
     * Restores every option to its plain look and removes the end check-mark drawable.
     */
    private fun resetFrequencyOptions() {
        Logger.instance.logDebug()
        listOf(
            getBinding().textDefault,
            getBinding().textAfterEveryClass,
            getBinding().textOnceAWeek,
            getBinding().textOnceAMonth
        ).forEach { textView ->
                textView.setTextSizeCompat(R.style.Body1)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // headerContainer color
        getBinding().headerContainer.setBackgroundColor(appComponent.primaryColor)
        // textHeaderTitle color
        getBinding().textHeaderTitle.setColorStyleColor(ButtonStyle.PRIMARY)
        // textHeaderDescription color
        getBinding().textHeaderDescription.setColorStyleColor(ButtonStyle.PRIMARY)

        // Set up listeners for switches and radio buttons
        getBinding().reviewSwitchSettings.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            onToggleChanged(compoundButton, b)
        }
        getBinding().frequencyContainer.setOnCheckedChangeListener { radioGroup: RadioGroup?, i: Int ->
            onFrequencyChanged(radioGroup, i)
        }
        // Sent last, after styling and listener setup; any resulting state is applied only once
        // the fragment is started.
        reviewsSettingStateMachine.handleAction(ReviewPromptAction.Dismiss)
    }


    /**
     * Entry point for results from outside the fragment; assigning state triggers the observer
     * above.
     */
    override fun handle(inAppReviewPromptAction: InAppReviewPromptAction) {
        this.state = inAppReviewPromptAction
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.instance.logDebug()
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        binding = ReviewsSettingBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        Logger.instance.logDebug()
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may outlive it; later
        // getBinding() calls then fail immediately.
        binding = null
    }
}
