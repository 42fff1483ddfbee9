package app.ui

import android.content.Intent
import android.content.res.Resources
import app.tracing.Logger.logEntry
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.homelifestyleclub.R

/**
 * Object to help share classes including determining the shareable content and share intent.
 *
 */
object ShareClassHelper {

    /**
     * Creates a share intent with the specified text to share and mime type.
     *
     * @return the intent chooser.
     */
    fun createShareIntent(textToShare: String, mimeType: MimeType): Intent {
        logEntry()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, textToShare)
        intent.type = mimeType.value
        // A null title lets the system chooser use its default heading; the returned intent is the
        // chooser wrapping the ACTION_SEND intent.
        return Intent.createChooser(intent, null)
    }

    /**
     * Builds share text for a specified class.
     *
     * @param resources for accessing string resources.
     * @param shareScheduledClass to provide information about the class needed to build the text.
     * @param spot of the class for spot-based classes.
     */
    fun buildShareText(
        resources: Resources,
        shareScheduledClass: ShareScheduledClass,
        spot: Spot? = null
    ): String {
        logEntry()

        // The spot line appears only for PAS layouts with a non-blank spot name; otherwise an
        // empty string fills the format slot, so the template keeps its argument count.
        val spotString = if (shareScheduledClass.layoutFormat == LayoutFormat.PAS && spot?.name.isNullOrBlank().not()) {
            resources.getString(R.string.spot_number, spot?.name)
        } else ""

        val clientUrl = shareScheduledClass.clientUrl
        val tenantName = shareScheduledClass.tenantName
        val startTime = shareScheduledClass.startTime
        val startDate = shareScheduledClass.startDate
        val location = shareScheduledClass.locationName

        // An empty start time selects the template without a time, whose arguments are ordered
        // tenant, spot, date, location, link.
        return if (startTime.isEmpty()) {
            resources.getString(
                R.string.share_reservation_copy_notime,
                tenantName,
                spotString,
                startDate,
                location,
                clientUrl
            )
        } else {
            // The argument order must match the format placeholders in share_reservation_copy:
            // tenant, time, spot, date, location, link.
            resources.getString(
                R.string.share_reservation_copy,
                tenantName,
                startTime,
                spotString,
                startDate,
                location,
                clientUrl
            )
        }
    }
}
