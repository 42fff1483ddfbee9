/*
 * Shows one instructor's thumbnail and name and opens the instructor bio screen when the details
 * button is tapped. Each bind either loads the thumbnail through the Picasso wrapper or clears it
 * and hides the image view, so an image from a previous binding is not left on screen. The click
 * listener is replaced on every bind and holds the instructor from that bind.
 */
package app.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsTracker
import analytics.UserAction
import app.adapter.ComponentViewHolder
import app.core.PicassoWrapper
import app.core.withArgs
import app.reserve.instructor.InstructorBioFragment
import app.tracing.Logger.logEnter
import app.tracing.Logger.logEvent
import app.tracing.Logger.logInit
import app.ui.clearImage
import app.ui.loadImage
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R

class InstructorViewHolder(
    private val view: View,
    private val picassoWrapper: PicassoWrapper,
    private val navigator: Navigator,
    private val eventAnalytics: AnalyticsTracker
) : ComponentViewHolder<InstructorComponent>(view) {

    init {
        logInit()
    }
    private val instructorImage by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    private val instructorName by lazy { view.findViewById<TextView>(R.id.instructor_name) }
    private val instructorDetailsButton by lazy { view.findViewById<TextView>(R.id.instructor_details_button) }

    override fun bind(previousItem: InstructorComponent?, currentItem: InstructorComponent) {
        logEnter()
        val image = currentItem.instructor.thumbnailUrl
        // A null thumbnail URL clears the image through the same wrapper and collapses the view
        // with GONE, so the name moves into its space.
        if (image != null) {
            logEvent { "instructorImage.fetchImage($image, picassoWrapper)"}
            instructorImage.loadImage(image, picassoWrapper)
            instructorImage.visibility = View.VISIBLE
        } else {
            logEvent { "instructorImage.cancelFetch(picassoWrapper)"}
            instructorImage.clearImage(picassoWrapper)
            instructorImage.visibility = View.GONE
        }
        instructorName.text = currentItem.instructor.name
        instructorDetailsButton.setOnClickListener { view: View? ->
            logEvent { "CLICK: instructorDetailsButton"}
            eventAnalytics.userTapped(UserAction.INSTRUCTOR_PROFILE_TAPPED)
            logEvent { "navigator.push(UpcomingReservationsListFragment())"}
            // The instructor is passed under this exact key string, so the bio fragment has to
            // read its argument under the same key.
            navigator.show(InstructorBioFragment().withArgs("INSTRUCTOR_KEY+InstructorBioFragment" to currentItem.instructor))
        }
    }
}
