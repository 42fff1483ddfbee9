/*
 * A bottom-sheet survey for a past class reservation: it shows class details, collects a star
 * rating and a visibility choice, and sends user choices to the injected GarlaToStateMachine as
 * SurveyAction values. The reservation is stored in the fragment arguments and read back on every
 * access. Assigning `state` from outside queues work that runs once the fragment is started, and
 * DismissDialogState closes the sheet. A child visibility sheet returns its choice as a fragment
 * result under KEY_VISIBILITY, which updates both the label and the value handed to the next child
 * sheet. The binding is only valid between onCreateView and onDestroyView.
 */
package garlato

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.core.PicassoWrapper
import app.core.formatDayAndMonth
import app.core.localizedShortTime
import app.core.withArgs
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.DisplayHelper
import app.ui.MessageSink
import app.ui.ShowMode
import app.ui.binding2.GarlaToBinding
import app.ui.loadImage
import app.ui.setTextSizeCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldano.gritty.repository.models.Reservation
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import schedule.fbTypedParcelable
import kotlin.properties.Delegates

class GarlaToFragment(reservation: Reservation? = null) :
    BottomSheetDialogFragment(), HasAndroidInjector,
    SurveyStateHolder {

    init {
        Logger.logCreate()
        // kept in the arguments, so the sheet the system recreates has it too
        withArgs("reservation" to reservation)
    }

    /**
     * Not cached: each access reads the arguments again, and the non-null assertion throws if the
     * stored reservation is null.
     */
    private val reservation: Reservation get() = requireArguments().fbTypedParcelable<Reservation>("reservation")!!

    /**
     * The observable delegate runs the callback on every assignment, even when the new state
     * equals the old one.
     */
    override var state: SurveyState by Delegates.observable<SurveyState>(
        SurveyState.InitState
    ) { _, _, newState ->
        Logger.logDebug()
        // launchWhenStarted suspends the block until the lifecycle is at least STARTED, so a
        // dismiss requested while the fragment is stopped waits rather than running at once.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                SurveyState.InitState -> Logger.logLazy {
                    "GarlaToState.Init"
                }
                SurveyState.DismissDialogState -> {
                    Logger.logLazy { "GarlaToState.DismissGarlaToDialog" }
                    dismiss()
                }
            }
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView; the `binding` getter throws outside
     * that window.
     */
    private var _binding: GarlaToBinding? = null

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var stateMachine: GarlaToStateMachine

    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    @Inject
    lateinit var surveyHelper: SettingsHolder

    @Inject
    lateinit var queueEventSender: @JvmSuppressWildcards MessageSink<ShowMode>

    /**
     * Lazy because requireActivity() throws before the fragment is attached; the first read
     * happens in bindRating, after the view exists.
     */
    private val deviceMetrics = lazy { DisplayHelper(requireActivity()) }
    /**
     * Enum name of the current choice; it starts as PUBLIC and is passed to the child sheet under
     * the "VISIBILITY" argument.
     */
    private var visibility = SurveyVisibility.PUBLIC.name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onViewCreated(view, savedInstanceState)
        binding.textviewSkip.setOnClickListener { onSkipClicked(it) }
        // Each change first reshapes the sheet, then sends SubmitRating with the rating truncated
        // toward zero, e.g. 3.5 becomes 3.
        binding.fiveStarRating.setOnRatingChangeListener { rating ->
            Logger.logLazy {
                "CLICK: Rating=$rating"
            }
            onRatingChanged(view, rating)
            stateMachine.onAction(SurveyAction.SubmitRating(rating.toInt()))
        }
        // Cancelling the dialog, by back press or an outside tap, ends up in dismiss() through
        // onDismissed.
        dialog?.setOnCancelListener { dialog ->
            onDismissed(dialog)
        }
        bindClassDetails()
        binding.buttonSubmitCsat.setOnClickListener { onSubmitReviewClicked(it) }
        // Runs on every view creation, so a recreated view sends SHOW_NEXT again.
        queueEventSender.send(ShowMode.SHOW_NEXT)
        binding.textviewVisibilityCsat.setOnClickListener { onVisibilityClicked(it) }

        // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed and
        // registered again for the next view.
        childFragmentManager.setFragmentResultListener(
            KEY_VISIBILITY,
            viewLifecycleOwner,
            FragmentResultListener { requestKey, result -> onVisibilityResult(requestKey, result) }
        )
    }

    override fun getTheme(): Int {
        Logger.logDebug()
        return R.style.RoundedCornerBottomSheet
    }

    /**
     * Child fragments get their Dagger injection from this injector.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logDebug()
        _binding = GarlaToBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logDebug()
        super.onDestroyView()
        _binding = null
    }

    private val binding: GarlaToBinding
        get() = _binding!!

    /**
     * Skip reports isSurveyReviewed = false and closes the sheet itself, without waiting for a
     * state change.
     */
    private fun onSkipClicked(view: View) {
        Logger.logLazy { "CLICK: Skip button" }
        stateMachine.onAction(SurveyAction.SkipReview(reservation, false))
        dismiss()
    }

    /**
     * Unlike skip, submit sends isSurveyReviewed = true and does not dismiss the sheet here.
     */
    private fun onSubmitReviewClicked(view: View) {
        stateMachine.onAction(SurveyAction.SubmitReview(reservation, true))
    }

    private fun onVisibilityClicked(view: View) {
        Logger.logLazy { "CLICK: textviewVisibilityCsat" }
        showVisibilityDialog()
    }

    private fun onDismissed(dialog: DialogInterface) {
        Logger.logLazy { "CLICK: Clicked outside the Bottom Sheet" }
        dismiss()
    }

    /**
     * Unknown request keys and a missing EXTRA_VISIBILITY string are both ignored.
     */
    private fun onVisibilityResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            KEY_VISIBILITY -> {
                val itemSelected =
                    result.getString("EXTRA_VISIBILITY")
                Logger.logLazy { "Visibility = $itemSelected" }
                itemSelected?.let { applyVisibility(it) }
            }
        }
    }

    private fun onRatingChanged(view: View, rating: Float) {
        Logger.logDebug()
        // Expand the sheet fully once a rating has been chosen.
        view.post { expandBottomSheet(view) }

        // The expansion is posted to run later on the UI thread, after bindRating has changed the
        // layout below.
        bindRating(rating)
    }

    private fun expandBottomSheet(view: View) {
        // The sheet content's parent is the view that holds the BottomSheetBehavior; from() throws
        // if that parent has no such behavior.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun bindRating(rating: Float) {
        Logger.logDebug()
        // A rating strictly above 3 gets the enjoy heading, and 3 or less gets the improve
        // heading: 4 gives enjoy, 3 gives improve.
        if (rating > MIN_RATING_THRESHOLD) {
            binding.textviewImproveCsat.text = resources.getString(R.string.csat_enjoy_heading)
        } else {
            binding.textviewImproveCsat.text = resources.getString(R.string.csat_improve_heading)
        }

        Logger.logLazy {
            "device height=${deviceMetrics.value.height}, " +
                    "width=${deviceMetrics.value.width}, " +
                    "density=${deviceMetrics.value.density}"
        }

        // Two thirds of the reported height, with the integer division done first: a height of
        // 1920 gives 640 * 2 = 1280 px.
        val heightPx = (deviceMetrics.value.height / 3) * 2
        binding.scrollView.layoutParams.height = heightPx

        // Smaller chip style on low-density screens.
        if (deviceMetrics.value.density < 2) {
            setChipStyle(R.style.Chip11)
        }

        // These three views stay hidden until the first rating is chosen.
        binding.layoutExpandedCsat.visibility = VISIBLE
        binding.buttonSubmitCsat.visibility = VISIBLE
        binding.textviewVisibilityCsat.visibility = VISIBLE
    }

    /**
     * Applies the same style to all six feedback chips.
     */
    private fun setChipStyle(@StyleRes chipStyle: Int) {
        Logger.logDebug()
        binding.chipInstructorEnergy.setTextSizeCompat(chipStyle)
        binding.chipMusic.setTextSizeCompat(chipStyle)
        binding.chipStudioAtmosphere.setTextSizeCompat(chipStyle)
        binding.chipFormAssistance.setTextSizeCompat(chipStyle)
        binding.chipWorkoutIntensity.setTextSizeCompat(chipStyle)
        binding.chipCleanliness.setTextSizeCompat(chipStyle)
    }

    private fun bindClassDetails() {
        Logger.logDebug()

        // A local copy, so the blocks below run the getter's null check only once.
        val binding = binding
        with(reservation.scheduledClass.classEntity) {
            val pastDateTime =
                "${startDateTime?.let { formatDayAndMonth(it) }} @ ${startTime?.let {
                    it.localizedShortTime()
                }}"
            Logger.logLazy { "past reservation datetime=$pastDateTime" }
            binding.textviewAttendedClassDatetime.text = pastDateTime
        }

        with(reservation.scheduledClass.instructors) {
            // Only the first instructor is named and pictured. A null name becomes an empty
            // string, and no image is loaded when the thumbnail URL is null.
            if (this.isNotEmpty()) {
                binding.textviewCsatQuestion.text = resources.getString(
                    R.string.csat_question_heading,
                    this.getOrNull(0)?.name ?: ""
                )
                this.getOrNull(0)?.thumbnailUrl?.let { imageUrl ->
                    binding.csatInstructorImage.loadImage(imageUrl, picassoWrapper)
                }
            } else {
                binding.textviewCsatQuestion.text =
                        resources.getString(R.string.csat_question_no_instructor_heading)
            }
        }
    }

    /**
     * The value is matched against each enum constant's toString(); a value that matches none of
     * the three leaves both `visibility` and the label unchanged.
     */
    private fun applyVisibility(itemSelected: String) {
        Logger.logDebug()

        when (itemSelected) {
            SurveyVisibility.PUBLIC.toString() -> {
                visibility = SurveyVisibility.PUBLIC.name
                binding.textviewVisibilityCsat.text =
                    resources.getString(R.string.csat_visibility_public_title)
                // Only the start drawable is set; the zeros clear the top, end and bottom
                // drawables.
                binding.textviewVisibilityCsat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_public,
                    0,
                    0,
                    0
                )
            }

            SurveyVisibility.PRIVATE.toString() -> {
                visibility = SurveyVisibility.PRIVATE.name
                binding.textviewVisibilityCsat.text =
                    resources.getString(R.string.csat_visibility_private_title)
                binding.textviewVisibilityCsat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_private,
                    0,
                    0,
                    0
                )
            }

            SurveyVisibility.ANONYMOUS.toString() -> {
                visibility = SurveyVisibility.ANONYMOUS.name
                binding.textviewVisibilityCsat.text =
                    resources.getString(R.string.csat_visibility_anonymous_title)
                binding.textviewVisibilityCsat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_anonymous,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * The tag lookup stops repeated taps from stacking a second visibility sheet while one is
     * still attached.
     */
    private fun showVisibilityDialog() {
        Logger.logDebug()
        val tag = "GarlaToVisibilityFragment"
        val dialogFragment =
            childFragmentManager.findFragmentByTag(tag)
        if (dialogFragment == null) {
            GarlaToBottomSheet().withArgs("VISIBILITY" to visibility)
                .show(childFragmentManager, tag)
        }
    }

    companion object {
        private const val KEY_VISIBILITY = "VISIBILITY_KEY"
        private const val MIN_RATING_THRESHOLD = 3f
    }
}
