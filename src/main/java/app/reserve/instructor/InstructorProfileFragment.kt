/*
 * Shows an instructor's bio as one page of the instructor pager. onCreateView inflates the
 * binding, and onViewCreated then reads the Instructor from the arguments. It fills either the
 * about label and bio text or, for a blank bio, a no-information message.
 */
package app.reserve.instructor

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.injection.Screen
import app.tracing.Logger
import app.ui.binding2.FragmentInstructorProfileBinding
import analytics.AnalyticsTracker
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

class InstructorProfileFragment : Fragment(), Screen {
    private var _binding: FragmentInstructorProfileBinding? = null
    private val binding: FragmentInstructorProfileBinding
        get() = _binding!!

    @Inject
    lateinit var eventAnalytics: AnalyticsTracker

    @Inject
    lateinit var navigator: Navigator

    init {
        Logger.logCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logProvide()
        super.onViewCreated(view, savedInstanceState)
        // Read the instructor passed in the fragment arguments
        val instructor: Instructor = arguments?.let {
            // This key matches the one InstructorPagerAdapter writes; a missing bundle, key or
            // non-Instructor value ends in an exception from the !!.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("INSTRUCTOR_KEY+InstructorProfileFragment", Instructor::class.java)
            } else {
                it.getParcelable<Parcelable>("INSTRUCTOR_KEY+InstructorProfileFragment") as? Instructor
            }
        }!!
        Logger.logDebug { "instructor=${instructor}" }

        // A whitespace-only bio counts as blank, so the bio view is hidden; otherwise the label
        // puts the instructor's name into the about string.
        if (instructor.bio.isBlank()) {
            binding.instructorAboutLabel.text = getString(R.string.no_profile_information)
            binding.instructorBio.visibility = View.GONE
        } else {
            binding.instructorAboutLabel.text = view.resources.getString(R.string.about_instructor, instructor.name)
            binding.instructorBio.text = instructor.bio
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.logProvide()
        _binding = FragmentInstructorProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object
}
