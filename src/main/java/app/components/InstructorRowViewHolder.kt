/*
 * Binds an InstructorSelectionComponent to one selectable instructor row. It sets the text size
 * and background, shows the name, and loads the thumbnail through PicassoWrapper or clears the
 * image when there is no URL. It sets the checkbox from isSelected. A click on the surrounding
 * area sends a RowLabelSelected message carrying the component id, and some other code is expected
 * to update the selection and rebind.
 */
package app.components

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.components2.RowLabelEventRelay
import app.core.PicassoWrapper
import app.tracing.Logger
import app.ui.MessageSender
import app.ui.applyBackgroundColor
import app.ui.clearImage
import app.ui.loadImage
import app.ui.setTextSizeCompat
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

/**
 * The view is kept as a property because bind styles the row root and the lazy lookups need it.
 */
class InstructorRowViewHolder(
    private val view: View,
    private val picassoWrapper: PicassoWrapper,
    private val rowLabelEventSender: MessageSender<RowLabelEventRelay.Companion.RowLabelSelected>
) : ComponentViewHolder<InstructorSelectionComponent>(view) {

    init {
        Logger.logInit()
    }

    override fun bind(previous: InstructorSelectionComponent?, current: InstructorSelectionComponent) {
        Logger.logDebug()
        // The text size is reapplied on every bind, so a recycled row takes the style of its new
        // component.
        instructorName.setTextSizeCompat(current.labelStyle)
        view.applyBackgroundColor(current.backgroundColorId)
        instructorName.text = current.instructor.name
        // A missing thumbnail URL clears the image rather than leaving it alone, so a reused row
        // never keeps another instructor's photo.
        current.instructor.thumbnailUrl?.let {
            Logger.logLazy { "instructorImage.fetchImage($it, picassoWrapper)" }
            instructorImage.loadImage(it, picassoWrapper)
        } ?: run {
            Logger.logLazy { "instructorImage.cancelFetch(picassoWrapper)" }
            instructorImage.clearImage(picassoWrapper)
        }
        // The checkbox only mirrors the model. A tap changes it only after the listener's message
        // leads to a new component being bound.
        checkBox.isChecked = current.isSelected

        // The name doubles as the accessibility description of the tappable area.
        clickableArea.contentDescription = current.instructor.name

        // The listener is replaced on each bind and captures that bind's current, so taps always
        // report the id of the component now shown.
        clickableArea.setOnClickListener {
            Logger.logLazy { "CLICK: clickableArea - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${current.id})" }
            rowLabelEventSender.send(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
        }
    }

    private val instructorName by lazy { view.findViewById<TextView>(R.id.name_instructor) }
    private val instructorImage by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    private val checkBox by lazy { view.findViewById<CheckBox>(R.id.instructor_check_box) }
    private val clickableArea by lazy { view.findViewById<FrameLayout>(R.id.instructor_clickable_area) }
}
