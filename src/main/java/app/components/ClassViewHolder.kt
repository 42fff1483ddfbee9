/*
 * Binds a ClassHistoryComponent to a reservation-history row. bind fills in the class name, start
 * time, instructors with location, up to two instructor photos, an optional date, and either a
 * coloured status label or a check-in button. Status strings are upper-cased and matched against
 * fixed texts in getStatusText and getStatusColor. A check-in click shows the loading indicator
 * and hands off to GeoCheckInManager. A click on a clickable row sends a RowLabelSelected event
 * and opens ReservationDetailsFragment. Both handlers use reservation id "0" when the component
 * has none.
 */
package app.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.ComponentViewHolder
import app.core.MixpanelTracker
import app.core.PicassoWrapper
import app.core.localizedFullDate
import app.core.localizedShortTime
import app.display.isLateCheckInAllowed
import app.components2.RowLabelEventRelay
import app.settings.UserSettings
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.GeoCheckInManager
import app.ui.CheckInResult
import app.ui.MessageSender
import app.ui.MessageSink
import app.ui.NamedBase
import app.ui.VisibilityState
import app.ui.loadImage
import app.ui.clearImage
import app.ui.setForegroundDrawableRes
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.navigation.Navigator as GrittyNavigator
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.homelifestyleclub.R
import com.caldano.homelifestyleclub.R.id
import java.util.Locale

/**
 * The geo check-in, loading and activity senders, the settings and the tracker are not used on
 * their own here; they are passed through to GeoCheckInManager.performCheckIn when the check-in
 * button is clicked.
 */
class ClassViewHolder(
    private val view: View,
    private val picassoWrapper: PicassoWrapper,
    private val themePersistence: ThemeStore,
    private val rowLabelEventSender: MessageSender<RowLabelEventRelay.Companion.RowLabelSelected>,
    private val navigator: GrittyNavigator,
    private val classComponentUtil: ReservationTextProvider,
    private val userSettings: UserSettings,
    private val geoCheckInEventSender: MessageSink<CheckInResult>,
    private val loadingEventSender: MessageSink<VisibilityState>,
    private val mixpanelAPIWrapper: MixpanelTracker,
    private val activityEventSender: MessageSink<NamedBase>
) : ComponentViewHolder<ClassHistoryComponent>(view) {

    init {
        Logger.logCreate()
    }

    /**
     * Each view lookup runs findViewById once, on first access, and later binds reuse the cached
     * view.
     */
    val className: TextView by lazy { view.findViewById<TextView>(id.text_class_name) }
    val instructorName: TextView by lazy { view.findViewById<TextView>(id.text_instructor_name) }
    val classDate: TextView by lazy { view.findViewById<TextView>(id.text_class_date) }
    val startTime: TextView by lazy { view.findViewById<TextView>(id.text_start_time) }
    val status: TextView by lazy { view.findViewById<TextView>(id.text_status) }
    val instructorImage: ImageView by lazy { view.findViewById<ImageView>(id.image_instructor) }
    val instructorImage2: ImageView by lazy { view.findViewById<ImageView>(id.image_instructor2) }
    val buttonCheckIn: MarianaButton by lazy { view.findViewById<MarianaButton>(id.button_check_in) }

    /**
     * Upper-cases the status with the default locale and maps each known text to a localized
     * string from the application's resources; any other value, including an empty status, yields
     * stat_unknown.
     */
    private fun getStatusText(current: ClassHistoryComponent) : String {
        Logger.logDebug()

        when (current.status.toUpperCase(Locale.getDefault())) {
            "CHECK IN" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_check_in)
            "GRACED NO SHOW" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_graced_no_show)
            "STANDARD CANCEL" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_standard_cancel)
            "GRACED CANCEL" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_graced_cancel)
            "PENDING" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_pending)
            "PENALTY NO SHOW" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_penalty_no_show)
            "CLASS CANCELLED" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_class_cancelled)
            "GUEST PENALTY CANCEL" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_guest_penalty_cancel)
            "GUEST PENALTY NO SHOW" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_guest_penalty_no_show)
            "PENALTY CANCEL" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_penalty_cancel)
            "REMOVED" -> return GrittyApplication.getInstance().resources.getString(R.string.stat_removed)
        }
        return GrittyApplication.getInstance().resources.getString(R.string.stat_unknown)
    }
    /**
     * Expects an already upper-cased status, as bind passes it. Penalty statuses map to red and
     * the other listed ones to positive. Anything else maps to black, including "CLASS CANCELLED",
     * which has a label in getStatusText but no entry here.
     */
    private fun getStatusColor(status: String) : Int {
        Logger.logDebug()
        return ContextCompat.getColor(view.context,
            when (status) {
                "CHECK IN" -> R.color.positive
                "GRACED NO SHOW" -> R.color.positive
                "STANDARD CANCEL" -> R.color.positive
                "GRACED CANCEL" -> R.color.positive
                "PENDING" -> R.color.positive
                "PENALTY NO SHOW" -> R.color.red
                "GUEST PENALTY CANCEL" -> R.color.red
                "GUEST PENALTY NO SHOW" -> R.color.red
                "PENALTY CANCEL" -> R.color.red
                "REMOVED" -> R.color.positive
                else -> android.R.color.black
            }
        )
    }

    private fun onCheckInClick(c: ClassHistoryComponent, v: View) {
        Logger.logProvide { "CLICK: Check In button (CHECK IN)" }
        // Shows the loading indicator before the check-in starts; the same loading sink is also
        // handed to performCheckIn.
        loadingEventSender.send(VisibilityState.SHOW)
        GeoCheckInManager.performCheckIn(
            buttonCheckIn.context,
            c.reservationId ?: "0",
            c.scheduledClass,
            userSettings,
            geoCheckInEventSender,
            loadingEventSender,
            activityEventSender,
            mixpanelAPIWrapper,
            isUpcomingReservation = c.isUpcomingReservation
        )
    }

    private fun onRowClick(c: ClassHistoryComponent, v: View) {
        Logger.logProvide { "CLICK: view - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${c.id})" }
        // The selection event is sent before the details screen is shown.
        rowLabelEventSender.send(RowLabelEventRelay.Companion.RowLabelSelected(c.reservationId ?: "0"))
        navigator.show(ReservationDetailsFragment.newInstance(c.reservationId ?: "0", true))
    }

    override fun bind(old: ClassHistoryComponent?, current: ClassHistoryComponent) {
        Logger.logDebug()
        val cls = current.scheduledClass
        val sessionModel = cls.classEntity
        // Picks the first instructor with a non-empty thumbnail, otherwise the theme's darkMark;
        // instrImage2 is the second such instructor. Example: for instructors without, with and
        // with a thumbnail, the images are the second and third URLs; for two instructors where
        // only one has a thumbnail, instrImage2 falls back to darkMark.
        var instrImage = cls.instructors.find { i -> !i.thumbnailUrl.isNullOrEmpty() }?.thumbnailUrl ?: themePersistence.darkMark
        var instrImage2 = cls.instructors.filter {i ->
            Logger.logProvide { "filter: Instructor=$i" }
            !i.thumbnailUrl.isNullOrEmpty()
        }.getOrNull(1)?.thumbnailUrl ?: themePersistence.darkMark

        className.text = sessionModel.name
        startTime.text = sessionModel.startTime?.localizedShortTime()

        // Joins instructor names with ", " and appends " @ location" only when that text is
        // non-empty. Example: Ana and Ben at Studio 1 give "Ana, Ben @ Studio 1". With no
        // instructors the location is not shown and the label is hidden.
        var instrString = ""
        cls.instructors.forEach {
            instrString += (if (instrString.isNotEmpty()) ", " else "") + it.name
        }
        if (instrString.isNotEmpty()) {
            var locString = cls.location?.name ?: ""
            if (locString.isNotEmpty()) {
                instrString += " @ $locString"
            }
        }

        instructorName.text = instrString
        instructorName.visibility = if (instrString.isNotEmpty()) View.VISIBLE else View.GONE

        // Every bind either loads or clears the image, so the view never keeps a previous bind's
        // picture; a null URL here means darkMark was null as well.
        instrImage?.let {
            Logger.logProvide { "instructorImage.fetchImage($it, picassoWrapper)" }
            instructorImage.loadImage(it, picassoWrapper)
        } ?: run {
            Logger.logProvide { "instructorImage.cancelFetch(picassoWrapper)" }
            instructorImage.clearImage(picassoWrapper)
        }
        // Whether the second image is shown depends on the instructor count, not the thumbnail
        // count, so two instructors with one thumbnail show darkMark in the second slot when it is
        // set.
        if (cls.instructors.size < 2) {
            instructorImage2.visibility = View.GONE
        } else {
            instrImage2?.let {
                Logger.logProvide { "instructorImage2.fetchImage($it, picassoWrapper)" }
                instructorImage2.loadImage(it, picassoWrapper)
                instructorImage2.visibility = View.VISIBLE
            } ?: run {
                Logger.logProvide { "instructorImage2.cancelFetch(picassoWrapper)" }
                instructorImage2.clearImage(picassoWrapper)
                instructorImage2.visibility = View.GONE
            }
        }

        // A pending class that still allows check-in shows the check-in button instead of the status
        val statusText = getStatusText(current)
        // Both branches set the visibility of status and buttonCheckIn, so exactly one of them is
        // shown after each bind.
        if (current.status.toUpperCase(Locale.getDefault()) == "PENDING" && cls.isLateCheckInAllowed()) {
            status.visibility = View.GONE
            buttonCheckIn.visibility = View.VISIBLE
            // The button text is built from the class layout format and the spot name, always as
            // not yet checked in.
            buttonCheckIn.text = classComponentUtil.getCheckInText(cls.classEntity.layoutFormat,
                current.spotName,
                isCheckedIn = false)
            buttonCheckIn.setOnClickListener { v ->
                onCheckInClick(current, v)
            }
        } else {
            status.text = statusText
            status.visibility = View.VISIBLE
            status.setTextColor(getStatusColor(current.status.toUpperCase(Locale.getDefault())))
            buttonCheckIn.visibility = View.GONE
        }

        // A null start date leaves the shown date text null.
        if (current.showDate) {
            classDate.visibility = View.VISIBLE
            classDate.text = sessionModel.startDate?.localizedFullDate()
        } else {
            classDate.visibility = View.GONE
        }

        // Clickable rows get a content description of class and classroom name and a listener that
        // calls onRowClick; other rows get a transparent foreground and no listener.
        if (current.isClickable) {
            view.contentDescription = "${cls.classEntity.name} ${cls.classEntity.classroomName}"
            view.setOnClickListener { v ->
                onRowClick(current, v)
            }
        } else {
            view.setForegroundDrawableRes(android.R.color.transparent)
            view.setOnClickListener(null)
        }
    }
}
