/*
 * Fills a scheduled-class detail row with the class name plus its key, the duration, "location /
 * classroom", and the time title from getClassTitle. Primary rows get the theme's primary
 * background and secondary-color instructor text. Standard rows get black instructor text.
 * Instructors become InstructorItem entries submitted to the ComponentAdapter passed in, which the
 * instructor RecyclerView uses; with no instructors, that list is hidden.
 */
package app.components

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.display.getClassTitle
import app.tabs.ThemeStore
import app.tracing.Logger
import app.adapter.ComponentAdapter
import app.adapter.ComponentViewHolder
import com.caldano.homelifestyleclub.R

class ScheduledClassViewHolder(
    private val view: View,
    private val themePersistence: ThemeStore,
    private val componentAdapter: ComponentAdapter
) : ComponentViewHolder<ScheduledClassComponent>(view) {

    private val classNameView: TextView by lazy { view.findViewById(R.id.details_text_class_name) as TextView }

    private val classTimeView: TextView by lazy { view.findViewById(R.id.details_text_class_time) as TextView }

    /**
     * The adapter is attached on first access, and in bind that access happens through the
     * visibility setter in either branch.
     */
    private val instructorsView: RecyclerView by lazy {
        (view.findViewById(R.id.recyclerview_detail_instructors) as RecyclerView).apply {
            adapter = componentAdapter
        }
    }

    private val roomNameView: TextView by lazy { view.findViewById(R.id.details_room_name) as TextView }

    private val classDurationView: TextView by lazy { view.findViewById(R.id.details_class_duration) as TextView }

    init {
        Logger.logInit()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(previous: ScheduledClassComponent?, current: ScheduledClassComponent) {
        Logger.logVerbose()
        classNameView.text = current.scheduledClass.classEntity.name + current.key
        // The class type is nullable, so a missing type sets the duration text to null.
        classDurationView.text = current.scheduledClass.classType?.durationFormatted
        // A missing location leaves an empty name, so the text then starts with " / " followed by
        // the classroom name.
        roomNameView.text = "${current.scheduledClass.location?.name ?: ""} / ${current.scheduledClass.classEntity.classroomName}"
        classTimeView.text = current.scheduledClass.getClassTitle()
        val isPrimary = current is PrimaryClassDetailsComponent
        if (isPrimary) {
            view.setBackgroundColor(themePersistence.primaryColor)
        }
        val instructors = current.scheduledClass.instructors
        if (instructors.isNotEmpty()) {
            // Only the two shown subclasses are handled, and any other ScheduledClassComponent
            // subtype throws NoWhenBranchMatchedException.
            val instructorTextColorId: BackgroundColorId = if (isPrimary) {
                BackgroundColorId.ImageSource(themePersistence.secondaryColor)
            } else {
                if (current !is StandardClassDetailsComponent) {
                    throw NoWhenBranchMatchedException()
                }
                BackgroundColorId.ResourceColor(android.R.color.black)
            }
            instructorsView.visibility = View.VISIBLE
            // Each instructor keeps its id and name, sits on a transparent background and takes
            // the text color chosen above.
            val list = instructors.map { instructor ->
                Logger.logTrace { "map: Instructor=$instructor" }
                InstructorItem(
                    id = instructor.id,
                    content = instructor.name,
                    backgroundColorId = BackgroundColorId.ResourceColor(
                        android.R.color.transparent
                    ),
                    textColorId = instructorTextColorId
                )
            }
            // The adapter's list is replaced on every bind that has instructors, so it follows the
            // class currently shown.
            componentAdapter.submitList(list)
        } else {
            // This branch only hides the list; submitList is not called, so the adapter keeps its
            // last list.
            instructorsView.visibility = View.GONE
        }
    }
}
