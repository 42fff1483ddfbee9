/*
 * Shows an instructor's header and two tabbed pages inside a collapsing app bar. onCreateView
 * inflates the binding, and onViewCreated reads the Instructor from the arguments. It then fills
 * the header image, title and social icons, and passes the same Instructor to
 * InstructorPagerAdapter. An app bar offset listener calls collapseHeader or expandHeader on every
 * scroll change, and expandHeader uses the flags set during setup.
 */
package app.reserve.instructor

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.components.ComponentViewHolderFactory
import app.core.PicassoWrapper
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.ui.binding2.FragmentInstructorBioBinding
import app.ui.clearImage
import app.ui.loadImage
import analytics.AnalyticsTracker
import analytics.UserAction
import com.google.android.material.appbar.AppBarLayout
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

class InstructorBioFragment : ToolbarFragment(), Screen {
    private var _binding: FragmentInstructorBioBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView, so
     * all view code must run between those calls.
     */
    private val binding: FragmentInstructorBioBinding
        get() = _binding!!

    override fun isNavigationUpEnabled(): Boolean = true

    @Inject
    lateinit var logger: ComponentViewHolderFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: AnalyticsTracker

    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    private lateinit var instructor: Instructor
    /**
     * These flags are set only for non-blank links, so when the header expands again only icons
     * with a target come back.
     */
    private var instagramVisible = false
    private var spotifyVisible = false

    init {
        Logger.logCreate()
    }

    /**
     * Runs on every offset change below the threshold, so each step must be safe to repeat; both
     * icons are hidden here regardless of the flags.
     */
    private fun collapseHeader() {
        Logger.logProvide()
        binding.spotifyIcon.alpha = 0f
        binding.instagramIcon.alpha = 0f
        binding.spotifyIcon.visibility = View.GONE
        binding.instagramIcon.visibility = View.GONE
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.Subtitle1)
        binding.titleBackgroundLayout.alpha = 0f
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(
            requireContext(),
            android.R.color.white
        ))
        binding.instructorImage.alpha = 0f
    }

    /**
     * Visibility is restored per flag because collapseHeader set both icons to GONE.
     */
    private fun expandHeader() {
        Logger.logProvide()
        binding.spotifyIcon.alpha = 1f
        binding.instagramIcon.alpha = 1f
        if (instagramVisible) binding.instagramIcon.visibility = View.VISIBLE
        if (spotifyVisible) binding.spotifyIcon.visibility = View.VISIBLE
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.Header4)
        binding.titleBackgroundLayout.alpha = 1f
        binding.instructorImage.alpha = 1f
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(
            requireContext(),
            android.R.color.transparent
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logProvide()
        // Read the instructor passed in the fragment arguments
        instructor = arguments?.let {
            // API 33 and up uses the typed getParcelable, and older versions use the untyped call
            // with a safe cast. A missing bundle, missing key or non-Instructor value gives null,
            // and the !! below then throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("INSTRUCTOR_KEY+InstructorBioFragment", Instructor::class.java)
            } else {
                it.getParcelable<Parcelable>("INSTRUCTOR_KEY+InstructorBioFragment") as? Instructor
            }
        }!!
        Logger.logDebug { "instructor=${instructor}" }

        // Set custom value for white background
        binding.collapsingToolbar.setBackgroundColor(ContextCompat.getColor(requireContext(),
            android.R.color.white))
        // getDimension already returns pixels, so toInt drops the fraction: 16dp at density 2.625
        // gives 42px.
        val startDp = resources.getDimension(R.dimen.dimen_16dp)
        binding.collapsingToolbar.expandedTitleMarginStart = startDp.toInt()

        // Subscribe to toolbar's offset change to know it's minimized or not
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (binding.collapsingToolbar.height + verticalOffset < (2 * ViewCompat.getMinimumHeight(binding.collapsingToolbar))) {
                    // verticalOffset is 0 when the bar is fully expanded and goes negative as it
                    // collapses. With a 600px toolbar and a 100px minimum height, the header
                    // collapses once the offset drops below -400.
                    collapseHeader()
                } else {
                    expandHeader()
                }
            })

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.instructor_profile_back_button)
        binding.toolbar.setNavigationOnClickListener {
            Logger.logDebug { "CLICK: toolbar: navigator.navigateBack" }
            navigator.finishAll()
        }

        // Only a null thumbnailUrl takes the run branch, which hides the image; a blank URL is
        // still passed to loadImage.
        instructor.thumbnailUrl?.let {
            Logger.logDebug { "imageInstructor.fetchImage($it, picassoWrapper)" }
            binding.instructorImage.loadImage(it, picassoWrapper)
            binding.instructorImage.visibility = View.VISIBLE
        } ?: run {
            Logger.logDebug { "imageInstructor.cancelFetch(picassoWrapper)" }
            binding.instructorImage.clearImage(picassoWrapper)
            binding.instructorImage.visibility = View.GONE
        }

        val instructorName = instructor.name
        // This is a WORKAROUND for the super long instructor names
        if (instructor.name.length > 20) {
            // Names of 21 or more characters get the smaller Subtitle1 expanded style; both
            // branches set the same title.
            Logger.logDebug { "change styling for long instructor name"  }
            binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.Subtitle1)
            binding.collapsingToolbar.title = instructorName
        } else {
            binding.collapsingToolbar.title = instructorName
        }

        // A null or blank URL leaves the icon and layout as inflated. The click logs the analytics
        // tap before opening the link, and the !! relies on this same check.
        if (instructor.instagramUrl.isNullOrBlank().not()) {
            binding.socialMediaLayout.visibility = View.VISIBLE
            binding.instagramIcon.visibility = View.VISIBLE
            binding.instagramIcon.setOnClickListener {
                Logger.logDebug { "CLICK: instagramIcon, url=${instructor.instagramUrl}" }
                eventAnalytics.userTapped(UserAction.INSTRUCTOR_PROFILE_INSTAGRAM_TAPPED)
                navigator.openExternalLink(requireContext(), instructor.instagramUrl!!)
            }
            instagramVisible = true
        }

        if (instructor.spotifyUrl.isNullOrBlank().not()) {
            binding.socialMediaLayout.visibility = View.VISIBLE
            binding.spotifyIcon.visibility = View.VISIBLE
            binding.spotifyIcon.setOnClickListener {
                Logger.logDebug { "CLICK: spotifyIcon, url=${instructor.spotifyUrl}" }
                eventAnalytics.userTapped(UserAction.INSTRUCTOR_PROFILE_SPOTIFY_TAPPED)
                navigator.openInBrowser(requireContext(), instructor.spotifyUrl!!)
            }
            spotifyVisible = true
        }

        // ViewPager2
        val tabs =
            arrayListOf(getString(R.string.upcoming_classes), getString(R.string.profile))

        // The tabs list sets the page count, and its order matches the adapter: index 0 is
        // upcoming classes and index 1 is the profile.
        binding.viewPager.adapter =
            InstructorPagerAdapter(childFragmentManager,
                lifecycle,
                instructor,
                tabs)

        binding.tabs.attach(binding.viewPager, tabs)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.logProvide()
        _binding = FragmentInstructorBioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logProvide()
        super.onDestroyView()
        // Clearing the binding here frees the view hierarchy while the fragment lives on.
        _binding = null
    }

    companion object
}
