/*
 * Supplies the pages for the instructor ViewPager2, one per tab title. Each page gets the shared
 * Instructor in its arguments, under the key that page reads back.
 */
package app.reserve.instructor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.withArgs
import app.tracing.Logger
import com.caldano.gritty.repository.models.Instructor

class InstructorPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val instructor: Instructor,
    private val tabs: ArrayList<String>,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    init {
        Logger.logCreate()
    }

    override fun createFragment(position: Int): Fragment {
        Logger.logProvide()
        // Position 0 is the classes list, and every other position builds the profile page, so
        // extra tab titles would repeat the profile.
        return if (position == 0) {
            InstructorAllClassesFragment().withArgs("INSTRUCTOR_KEY+InstructorAllClassesFragment" to instructor)
        } else {
            InstructorProfileFragment().withArgs("INSTRUCTOR_KEY+InstructorProfileFragment" to instructor)
        }
    }

    override fun getItemCount(): Int {
        Logger.logProvide()
        return tabs.size
    }
}
