/*
 * Binds a HomeHeaderComponent into the home screen header. It takes the logo URL and primary
 * colour from ThemeStore and fills the welcome, passes and completed-classes texts from the
 * component. It also wires the passes and classes areas so a tap reports to analytics and then
 * navigates through Navigator. Every bind sets click listeners and visibility again, so a recycled
 * holder keeps nothing from an earlier item.
 */
package app.components

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ComponentViewHolder
import app.core.MixpanelTracker
import app.core.PicassoWrapper
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.dpToPx
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.UserAction
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R

/**
 * Theme values are read from ThemeStore on every bind rather than held here, so a changed logo or
 * colour appears on the next bind.
 */
class HomeHeaderViewHolder(view: View,
                           private val navigator: Navigator,
                           private val eventAnalytics: AnalyticsTracker,
                           private val themePersistence: ThemeStore,
                           private val picassoWrapper: PicassoWrapper,
                           private val mixpanelAPIWrapper: MixpanelTracker) : ComponentViewHolder<HomeHeaderComponent>(view) {

    init {
        Logger.logCreate()
    }

    /**
     * Each view is found on first access and reused after that. Each cast throws if the layout
     * holds a view of another type under that ID.
     */
    private val captionView: TextView by lazy {
        view.findViewById(R.id.text_view_your_passes_caption) as TextView
    }
    private val headerPadding: View by lazy {
        view.findViewById(R.id.home_header_padding) as View
    }
    private val headerBackground: FrameLayout by lazy {
        view.findViewById(R.id.primary_background) as FrameLayout
    }
    private val labelView: TextView by lazy {
        view.findViewById(R.id.text_view_your_passes_label) as TextView
    }
    private val welcomeView: TextView by lazy {
        view.findViewById(R.id.text_view_welcome) as TextView
    }
    private val classCountView: TextView by lazy {
        view.findViewById(R.id.text_view_classes_attended_count) as TextView
    }
    private val viewAllLink: TextView by lazy {
        view.findViewById(R.id.label_view_all_link) as TextView
    }

    private val classesContainer: ConstraintLayout by lazy {
        view.findViewById(R.id.classes_container) as ConstraintLayout
    }
    private val passesContainer: ConstraintLayout by lazy {
        view.findViewById(R.id.passes_container) as ConstraintLayout
    }
    private val markImage: ImageView by lazy {
        view.findViewById<ImageView>(R.id.image_view_header_logo)
    }
    private val resources: Resources by lazy {
        view.resources
    }
    private val classesCompletedMessage: TextView by lazy {
        view.findViewById(R.id.text_view_classes_attended_message) as TextView
    }

    /**
     * Everything shown is derived from current and the theme; previous is never read.
     */
    override fun bind(previous: HomeHeaderComponent?, current: HomeHeaderComponent) {
        Logger.logDebug()

        // logo
        val lightMarkUrl = themePersistence.lightMark
        // A null or blank URL hides the logo with GONE, so it takes no space, rather than
        // attempting a load.
        if (!lightMarkUrl.isNullOrBlank()) {
            markImage.visibility = View.VISIBLE
            Logger.logPlain { "picassoWrapper.load(themePersistence.lightMark=${themePersistence.lightMark})" }

            // Requests the image at 70 dp square. It is shrunk only if larger and center-cropped
            // to fill. If load returns null, the whole chain is skipped.
            picassoWrapper.load(themePersistence.lightMark!!)
                    ?.resize(70.dpToPx(), 70.dpToPx())
                    ?.onlyScaleDown()
                    ?.centerCrop()
                    ?.into(markImage)
        } else {
            markImage.visibility = View.GONE
        }

        headerPadding?.setBackgroundColor(themePersistence.primaryColor)
        headerBackground?.setBackgroundColor(themePersistence.primaryColor)

        // A null or empty name becomes an empty string, so the welcome format never receives null.
        val nameString: String = if (current.userName.isNullOrEmpty()) "" else "${current.userName}"


        captionView.text = current.passesState.caption
        labelView.text = current.passesState.message


        // A name of 8 or more characters picks the long welcome string: a 9-character name uses
        // welcome_back_long_msg and a 3-character one uses welcome_back_msg.
        if (nameString.length >= 8) {

            welcomeView.text = resources.getString(R.string.welcome_back_long_msg, nameString)
        } else {
            welcomeView.text = resources.getString(R.string.welcome_back_msg, nameString)
        }

        classCountView.text = current.completedClasses.toString()

        // Only a count of exactly 1 gets the singular string; 0, 2 or any other count gets the
        // plural.
        val classesCompletedMsg: String =
                if (current.completedClasses == 1) {
                    resources.getString(R.string.class_completed)
                } else {
                    resources.getString(R.string.classes_completed)
                }

        classesCompletedMessage.text = classesCompletedMsg

        classesContainer.setOnClickListener(null)


        when (current.passesState) {
            is HomeHeaderComponent.Companion.PassesState.NoPasses -> {
                // Clearing matters because holders are reused: without it, a NoPasses item would
                // still open the payment options wired for an earlier item.
                passesContainer.setOnClickListener(null)
            }
            is HomeHeaderComponent.Companion.PassesState.PassesAvailable -> {
                // The tap action is recorded before AccountActivity is opened with the
                // payment-options key.
                passesContainer.setOnClickListener { view ->
                    Logger.logPlain { "CLICK: passesContainer" }
                    eventAnalytics.userTapped(UserAction.HOME_PASSES_AVAILABLE_TAPPED)

                    Logger.logPlain { "navigator.navigateTo(AccountActivity, PAYMENT_OPTIONS)" }
                    navigator.navigateTo(AccountActivity::class.java,
                            "AccountActivity_PAYMENT_OPTIONS")
                }
            }
        }

        Logger.logPlain { "completedClasses=${current.completedClasses}" }

        // The classes area is clickable in both passes states. Each tap sends a Mixpanel page
        // event and a tap action before opening ClassesCompletedActivity.
        classesContainer.setOnClickListener { view ->
            Logger.logPlain { "CLICK: classesContainer" }

            mixpanelAPIWrapper.track(AnalyticsEvent.STATS_VIEW_PAGE)
            eventAnalytics.userTapped(UserAction.HOME_CLASSES_COMPLETED_TAPPED)
            Logger.logPlain { "navigator.navigateTo(ClassesCompletedActivity, CLASSES_TAKEN)" }
            navigator.navigateTo(ClassesCompletedActivity::class.java,
                    "ClassesCompletedActivity_CLASSES_TAKEN")
        }

        viewAllLink.text = current.passesState.caption


        // The link shows only for PassesAvailable, the same case in which the passes container
        // gets a click listener.
        viewAllLink.visibility = when (current.passesState) {
            is HomeHeaderComponent.Companion.PassesState.NoPasses -> {
                View.GONE
            }
            is HomeHeaderComponent.Companion.PassesState.PassesAvailable -> {
                View.VISIBLE
            }
        }
    }
}
