/*
 * Shows an advertisement banner in a list row and reports taps on it. bind sizes the banner from
 * the screen width and a fixed aspect ratio. It has picassoWrapper load the image into the lazily
 * found image view, then replaces the click listener. On each tap the ad goes to the generic
 * analytics tracker and to advertisementEventSender. When either URL mentions "yearinreview",
 * trackAdTap also sends an event through mixpanelAPIWrapper.
 */
package app.components

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.UserAction
import android.view.View
import android.widget.ImageView
import app.adapter.ComponentViewHolder
import app.core.MixpanelTracker
import app.core.PicassoWrapper
import app.tracing.Logger
import app.ui.MessageSender
import app.ui.dpToPx
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.homelifestyleclub.R
import java.util.Locale

class AdvertisementViewHolder(
    view: View,
    private val eventAnalytics: AnalyticsTracker,
    private val picassoWrapper: PicassoWrapper,
    private val advertisementEventSender: MessageSender<Advertisement>,
    private val mixpanelAPIWrapper: MixpanelTracker,
) : ComponentViewHolder<AdvertisingComponent>(view) {
    init {
        Logger.logCreate()
    }
    private val advertisingImage: ImageView by lazy { view.findViewById(R.id.image_advertisement) }

    override fun bind(previous: AdvertisingComponent?, current: AdvertisingComponent) {
        Logger.logTrace { "imageUrl=${current.advertisement.imageUrl}, redirectUrl=${current.advertisement.redirectUrl}" }
        current.advertisement.imageUrl

        // The side margins come off the full screen width. For example, a width of 1080 where
        // 8.dpToPx() is 24 gives 1080 - 96 = 984.
        val imageWidth = current.screenMetrics.width - 4 * 8.dpToPx()
        // width-to-height ratio of the advertisement banner
        val imageHeight = imageWidth / 1.8808777f

        Logger.logEvent {"picassoWrapper.load(${current.advertisement.imageUrl}) width=$imageWidth, height=$imageHeight"}
        // Both sizes are truncated to Int, so 984 / 1.8808777 ≈ 523.16 resizes to 984x523. If load
        // returns null the safe calls skip the image, but the view is still made visible below.
        picassoWrapper.load(current.advertisement.imageUrl)
            ?.resize(imageWidth.toInt(), imageHeight.toInt())
            ?.into(advertisingImage)

        advertisingImage.visibility = View.VISIBLE

        // The listener is set again on every bind and captures current, so a recycled row reports
        // the ad it was last bound to.
        advertisingImage.setOnClickListener {
            Logger.logEvent { "CLICK: advertisingImage" }

            // Locale.ROOT keeps the case-insensitive match the same on every device language.
            val contains1 = current.advertisement.imageUrl.toString().lowercase(Locale.ROOT).contains("yearinreview")
            if (contains1 || current.advertisement.redirectUrl.toString().lowercase(Locale.ROOT).contains("yearinreview")) {
                trackAdTap()
            }
            eventAnalytics.userTapped(UserAction.ADVERTISEMENT_TAPPED)
            Logger.logEvent { "event to open redirectUrl=${current.advertisement.redirectUrl}" }
            advertisementEventSender.send(current.advertisement)
        }
    }

    /**
     * This is called only for the "yearinreview" ads, in addition to the generic tap event.
     */
    private fun trackAdTap() {
        Logger.logTrace()
        mixpanelAPIWrapper.track(AnalyticsEvent.ANDROID_AD_TAP_AD)
    }
}
