package app.account

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.PicassoWrapper
import app.core.localizedMediumDate
import app.injection.Screen
import app.repository.AccountRepository
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.ViewCapture
import app.ui.binding2.ClassesCompletedScreenBinding
import app.ui.dpToPx
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Achievements
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.math.abs
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClassesCompletedFragment : Fragment(), Screen, ProfileListener {
    init {
        Logger.logInit()
    }

    /**
     * Identifies this permission request when the result is delivered back to the activity.
     */
    val storagePermissionRequestCode = 355

    @Inject
    lateinit var themePersistence: ThemeStore
    @Inject
    lateinit var picassoWrapper: PicassoWrapper
    @Inject
    lateinit var stateMachine: ClassesCompletedStateMachine
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var viewEventLogger: ViewEventLogger
    @Inject
    lateinit var dataCollector: AccountRepository

    private var _binding: ClassesCompletedScreenBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Outside that window checkNotNull throws
     * IllegalStateException, so deferred UI work must not touch binding after the view is gone.
     */
    private val binding: ClassesCompletedScreenBinding get() = checkNotNull(_binding)

    private lateinit var rootView: View
    private val job = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

    /** state - The current state of the achievements view */
    override fun onProfileEvent(event: HomeState) {
        state = event
    }

    private var state: HomeState by Delegates.observable(HomeState.Loading) { _, _, newState ->
        Logger.logEvent { "currentState=$newState" }
        // State changes may arrive from the state machine, so view updates are posted through the
        // fragment's lifecycle scope rather than run in the observer directly.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                HomeState.Loading -> {
                    Logger.logEvent { "ClassesCompletedState.Init" }

                    showLoadingIndicator()
                }
                HomeState.Empty -> {
                    Logger.logEvent { "ClassesCompletedState.Loading" }

                    showLoadingIndicator()
                }
                is HomeState.Success -> {
                    Logger.logEvent { "ClassesCompletedState.Success" }

                    hideLoadingIndicator()
                    // The loading wheel is hidden before binding, so a Success state always leaves
                    // the content visible.
                    bindAchievements(newState.achievements, newState.countLocations)
                }
                HomeState.Initial -> {
                    Logger.logEvent { "ClassesCompletedState.Error" }

                    hideLoadingIndicator()
                }
                is HomeState.Message -> {
                    Logger.logEvent { "ClassesCompletedState.Message" }

                    // Message leaves the loading indicator as it was and only shows the text.
                    showMessage(newState.message)
                }
            }
        }
    }

    /**
     * Bind the achievements to the views.
     */
    private fun bindAchievements(achievements: Achievements, countLocations: Int) {
        Logger.logEntry { "achievements=$achievements, countLocations=$countLocations" }

        binding.classesCompleted.classesCompletedCount.text = achievements.classesCompleted.toString()
        binding.classesCompleted.textViewInstructorsTaken.text = achievements.instructorsTaken.toString()

        // Give encouraging text if the user has 0 or 1 classes completed
        val view: MarianaTextView = binding.classesCompleted.textViewWayToGo
        // Counts above 1 keep whatever encouragement text the layout defines.
        if (achievements.classesCompleted == 0) {
            view.text = view.resources.getString(R.string.classes_completed_get_started)
        } else if (achievements.classesCompleted == 1) {
            view.text = view.resources.getString(R.string.class_completed_way_to_go)
        }

        // Show member since
        if (achievements.memberSince == null) {
            // INVISIBLE rather than GONE, so the surrounding layout keeps its spacing.
            binding.classesCompleted.textViewMemberSinceDate.visibility = View.INVISIBLE
        } else {

            // Show the locales localized format of the date
            binding.classesCompleted.textViewMemberSinceDate.text = achievements.memberSince.localizedMediumDate()
        }

        // If this business has only one studio, don't show the studios view
        if (countLocations == 1) {
            // Set the studio views to invisible so that their spaces will remain intact
            binding.classesCompleted.cardViewMostVisitedStudios.visibility = View.INVISIBLE
            // countLocations other than 1, including 0, takes the else branch and shows the studio
            // counts.
            binding.classesCompleted.cardViewStudiosVisited.visibility = View.INVISIBLE
        } else {
            binding.classesCompleted.textViewStudiosVisited.text = achievements.numberOfStudiosVisited.toString()
            if (achievements.mostVisitedStudio == null) {
                // Only the studio name is hidden, and the most visited card keeps its place.
                binding.classesCompleted.textViewMostVisitedStudio.visibility = View.INVISIBLE
            } else {
                binding.classesCompleted.textViewMostVisitedStudio.text = achievements.mostVisitedStudio
            }
        }
    }

    /**
     * Get a rectangle representing the position of the view on-screen
     */
    private fun getGlobalVisibleRect(view: View): Rect {
        Logger.logEntry()

        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect
    }

    private fun hideLoadingIndicator() {
        Logger.logEntry()

        binding.loadingWheel.visibility = View.GONE
    }

    /**
     * Standard method to request permission to access the device's storage.
     */
    private fun requestStoragePermission() {
        Logger.logEntry()

        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            storagePermissionRequestCode
        )
    }

    /**
     * Standard method to check for permission to access the device's storage.
     */
    private fun checkStoragePermission() {
        Logger.logEntry()

        // On grant, sharing starts immediately. Otherwise only the request is made, and this call
        // does not start sharing.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // request permission if it hasn't been granted
            requestStoragePermission()
        } else {

            // permission has already been granted
            prepareAchievementSharing()
        }
    }

    /**
     * Configure the view of the header
     */
    private fun setupHeader() {
        Logger.logEntry()

        binding.classesCompleted.displayTopHalf.setBackgroundColor(themePersistence.primaryColor)

        // Scale the circle dependent on width of display
        val sWidth = Resources.getSystem().displayMetrics.widthPixels
        val getRatio: Double
        var getOffset = 0

        // Offset by 24 for wider displays
        if (sWidth <= 900) {
            getRatio = 0.8
        } else {
            getRatio = 0.73
            getOffset = 24
        }

        // Worked example: a 1080 px wide display is over 900, so 1080 × 0.73 = 788 (truncated)
        // plus 24 gives an 812 px circle. A 720 px display gives 720 × 0.8 = 576 px with no
        // offset.
        val circleDiameter = ((sWidth * getRatio).toInt()) + getOffset
        Logger.logEvent { "circle diameter=$circleDiameter" }

        val layoutParams = binding.classesCompleted.wayToGoCircle.layoutParams
        layoutParams.height = circleDiameter
        layoutParams.width = circleDiameter
        binding.classesCompleted.wayToGoCircle.layoutParams = layoutParams

        // Header logo of the hosting activity
        val headerLogo = requireActivity().findViewById<ImageView>(R.id.image_view_header_logo)

        // Load url if there is one
        themePersistence.darkMark?.let {
            Logger.logEvent { "picassoWrapper.load(themePersistence.darkMarkUrl)" }

            picassoWrapper
                .load(it)
                ?.resize(70.dpToPx(), 70.dpToPx())
                ?.onlyScaleDown()
                ?.centerInside()
                ?.into(headerLogo)
        }

        // UI clicks
        binding.classesCompleted.buttonShareCompleted.setOnClickListener {
            Logger.logEvent { "CLICK: buttonShareCompleted" }

            checkStoragePermission()
        }
    }

    /**
     * Present a bitmap image for selecting other applications
     */
    private fun shareBitmap(bitmap: Bitmap) {
        Logger.logEntry { "bitmap=$bitmap" }
        // The bitmap is stored in the shared image collection. The returned string is parsed as
        // the content URI passed to the chooser.
        val path: String? =
            MediaStore.Images.Media.insertImage(requireActivity().contentResolver, bitmap, resources.getString(R.string.email_title), null)
        Logger.logEvent { "path=$path" }
        if (path == null) {
            showMessage(resources.getString(R.string.screenshot_failed))
            return
        }
        val uri: Uri = Uri.parse(path)
        val intent = Intent(Intent.ACTION_SEND)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Declared as PNG for receiving apps, whatever format the image collection stored.
        intent.type = "image/png"
        startActivity(Intent.createChooser(intent, resources.getString(R.string.send_achievements_using)))
    }

    /**
     * Show the loading wheel to indicate to the user that the app is working on something.
     */
    private fun showLoadingIndicator() {
        Logger.logEntry()

        binding.loadingWheel.visibility = View.VISIBLE
    }

    /**
     * The view has been created and all views are now available
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEntry()

        super.onViewCreated(view, savedInstanceState)
        rootView = view

        setupHeader()

        // Set status bar to current theme color
        activity?.window?.statusBarColor = themePersistence.primaryColor

        // Fetch achievements each time the view is created.
        Logger.logEvent { "stateMachine.onAction(ClassesCompletedAction.Retrieve)" }
        // Submitted every time the view is created, so returning from the back stack fetches the
        // achievements again. Results arrive through the state observer.
        stateMachine.onAction(ClassesCompletedAction.Retrieve)
    }

    /**
     * Hide the share button
     */
    fun hideShareButton() {
        Logger.logEntry()

        Logger.logEvent { "disabling screenshot capability" }

        binding.classesCompleted.buttonShareCompleted.visibility = View.INVISIBLE
    }

    /**
     * Cause screen to be captured and the result shared with the selected application
     */
    fun prepareAchievementSharing() {
        Logger.logEntry()

        // Hide the share button so that it does not show in the screenshot
        binding.classesCompleted.buttonShareCompleted.visibility = View.INVISIBLE

        // Capture the scroll root inside the fragment's root view
        val captureView = rootView.findViewById<View>(R.id.classes_completed_scroll_root)

        // Capture the screenshot
        val bitmap = ViewCapture.captureBitmap(captureView)

        // Make the share button visible again
        binding.classesCompleted.buttonShareCompleted.visibility = View.VISIBLE

        // Provide feedback to user
        if (bitmap != null) {
            // The bitmap is already captured here, so restoring the button above cannot affect
            // what gets shared.
            coroutineScope.launch(Dispatchers.IO) {
                shareBitmap(bitmap)
            }
        } else {
            showMessage(resources.getString(R.string.screenshot_failed))
        }
    }

    /**
     * Center the share button and give it the width spanning from the left edge of the most
     * visited studios card to the right edge of the studios visited card.
     */
    fun alignShareButtons() {
        Logger.logEntry()

        // These do not exist until layout is complete
        val studiosVisited = binding.classesCompleted.cardViewMostVisitedStudios
        // These rectangles describe on-screen area only after layout has run, so the width
        // computed below depends on when this is called.
        val studiosVisitedPosition = getGlobalVisibleRect(studiosVisited)

        val studiosVisitedText = binding.classesCompleted.cardViewStudiosVisited
        val studiosVisitedTextPosition = getGlobalVisibleRect(studiosVisitedText)

        // Center the share button
        val layoutParams = binding.classesCompleted.buttonShareCompleted.layoutParams
        ((layoutParams) as LinearLayout.LayoutParams).gravity = Gravity.CENTER

        // We don't want a negative width so force a positive number
        val buttonWidth = abs(studiosVisitedTextPosition.right - studiosVisitedPosition.left)

        Logger.logEvent { "buttonWidth=$buttonWidth, mostVisitedPosition=$studiosVisitedPosition, studiosVisitedPosition=$studiosVisitedTextPosition" }
        // Give the layout parameter the correct width
        layoutParams.width = buttonWidth
    }

    /**
     * Handle any message to give to the user
     */
    fun showMessage(message: String) {
        Logger.logEntry { "message=$message" }

        coroutineScope.launch(Dispatchers.Main) {
            // Uses binding, so this only works while the view exists.
            val snackbar = Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG)
            snackbar.showMultiLineSnackbar()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.logEntry()

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ClassesCompletedScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logEntry()

        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy. Any later binding
        // access throws.
        _binding = null
    }

}
