/*
 * Forwards analytics calls to a single MixpanelAPI instance, letting each one through only when
 * switches held in the companion object allow it. trackingEnabled gates every API call, and
 * eventsEnabled also gates track; all instances share both flags. identify should run first: it
 * sets trackingEnabled from the minor flag, builds the "user@schema" id and fills the people
 * profile. trackWidgetOpen and trackCheckout only assemble JSON properties and hand them to track,
 * which then adds schema_name and user_id.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import analytics.AnalyticsEvent
import analytics.TrackedEvent
import app.repository.TenantConfigStore
import app.settings.UserSettings
import app.tabs.SettingsHolder
import app.core.MixpanelUtils.buildDistinctId
import app.core.MixpanelUtils.stripNonNumeric
import app.tracing.Logger
import com.google.gson.Gson
import com.caldano.gritty.repository.models.Location
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class MixpanelTracker(
    private val context: Context,
    token: String,
    trackAutomaticEvents: Boolean,
    private val sharedPrefsRepository: TenantConfigStore,
    private var userSettings: UserSettings,
) {

    private val mixpanelApi: MixpanelAPI

    init {
        Logger.logEntry()
        // The token and the automatic-event choice are used only here, so they are not kept as
        // fields.
        mixpanelApi = MixpanelAPI.getInstance(context, token, trackAutomaticEvents)
    }

    fun flush() {
        Logger.logTrace()
        if (MixpanelTracker.trackingEnabled) {
            Logger.logMessage { "mixpanel is enabled." }
            Logger.logMessage { "mixpanelAPI.flush()" }
            mixpanelApi.flush()
        } else {
            Logger.logMessage { "mixpanel not enabled" }
        }
    }

    @SuppressLint("VisibleForTests")
    fun identify(
        userId: String,
        doNotTrackAMinor: Boolean,
        preferenceHelper: AppPreferences,
    ) {
        Logger.logTrace()
        // A minor switches tracking off for every instance until something turns it back on. Any
        // other user switches it on, overriding an earlier setTrackingEnabled(false).
        if (doNotTrackAMinor) {
            Logger.logMessage { "mixpanel do not track a minor" }
            trackingEnabled = false
            return
        } else {
            trackingEnabled = true
        }
        val schemaName = sharedPrefsRepository.getTenantConfig().schemaName
        // Returns with tracking already enabled when the user id or the tenant schema is empty, so
        // nothing is identified.
        val mixpanelUserID = buildDistinctId(
            userID = userId,
            schemaName = schemaName
        ) ?: return
        if (schemaName.isEmpty()) {
            trackingEnabled = false
            Logger.logException { "schemaName cannot be empty" }
            return
        }
        if (MixpanelTracker.trackingEnabled) {
            Logger.logMessage { "mixpanel is enabled." }
            // identified is shared and is only ever set to true, and nothing in this class clears
            // it. So the profile is filled on the first successful call, and later calls skip
            // identify even with a different user id.
            if (!identified) {
                Logger.logMessage { "mixpanel identify(mixpanelUserID: $mixpanelUserID)" }
                mixpanelApi.identify(mixpanelUserID)
                mixpanelApi.people.set("schema_name", schemaName)
                // The home location is stored as JSON; when the key is missing, no location
                // property is set.
                val locationJson = preferenceHelper.openPreferences("HOME_LOCATION_PREFS_NAME")
                    .getString("HOME_LOCATION_KEY", null)
                Logger.logTrace { "HOME_LOCATION_KEY=$locationJson" }
                locationJson?.let {
                    val location = Gson().fromJson(it, Location::class.java)
                    // fromJson may yield null, so the property is set only when parsing produces
                    // an object.
                    if (location != null) {
                        Logger.logMessage { "mixpanel location name=${location.name}" }
                        mixpanelApi.people.set("location", location.name)
                    }
                }
                try {
                    val pm = context.packageManager
                    val packageName = context.packageName
                    val pInfo = PackageInfoHelper.getPackageInfo(pm, packageName, 0)
                    val versionName = pInfo.versionName
                    mixpanelApi.people.set(
                        "version",
                        versionName
                    )
                } catch (ex: PackageManager.NameNotFoundException) {
                    // A missing package only skips the version property; identified is still set
                    // below.
                    Logger.logException { "failed to get app version name. ex=$ex" }
                }
                identified = true
            }
        } else {
            Logger.logMessage { "mixpanel not enabled" }
        }
    }

    /**
     * Despite the name, this opts tracking in for the "user@schema" id. A null user id or an empty
     * schema makes it a no-op.
     */
    fun alias(userID: String?) {
        Logger.logTrace()
        if (MixpanelTracker.trackingEnabled) {
            Logger.logMessage { "mixpanel is enabled." }
            Logger.logMessage { "mixpanelAPI.optInTracking()" }
            if (userID != null) {
                val schemaName = sharedPrefsRepository.getTenantConfig().schemaName
                val mixpanelUserID = buildDistinctId(
                    userID = userID,
                    schemaName = schemaName
                )
                if (mixpanelUserID != null) {
                    mixpanelApi.optInTracking(mixpanelUserID)
                }
            }
        } else {
            Logger.logMessage { "mixpanel not enabled" }
        }
    }

    fun optOut() {
        Logger.logTrace()
        if (MixpanelTracker.trackingEnabled) {
            Logger.logMessage { "mixpanel is enabled." }
            Logger.logMessage { "mixpanelAPI.optOutTracking()" }
            mixpanelApi.optOutTracking()
        } else {
            Logger.logMessage { "mixpanel not enabled" }
        }
    }

    fun reset() {
        Logger.logTrace()
        if (MixpanelTracker.trackingEnabled) {
            Logger.logMessage { "mixpanel is enabled." }
            Logger.logMessage { "mixpanelApi.reset()" }
            mixpanelApi.reset()
        } else {
            Logger.logMessage { "mixpanel not enabled" }
        }
    }

    /**
     * properties is changed in place, so a caller's object also ends up holding schema_name and
     * user_id.
     */
    fun track(
        eventTracking: TrackedEvent,
        properties: JSONObject = JSONObject(),
    ) {
        Logger.logTrace()
        if (MixpanelTracker.trackingEnabled) {
            if (eventsEnabled) {
                Logger.logMessage { "mixpanel is enabled and mixpanel tracking is enabled." }
                val schemaName = sharedPrefsRepository.getTenantConfig().schemaName
                // An empty schema is only logged; the event still goes out without schema_name.
                if (schemaName.isEmpty()) {
                    Logger.logAlert { "got track for ${eventTracking.event} but the schemaName is empty!" }
                } else {
                    properties.put(
                        "schema_name",
                        schemaName
                    )
                }
                // Overwrites any user_id the caller set, such as the fallbacks built in
                // trackWidgetOpen or trackCheckout. When the value is null, org.json removes the
                // key instead.
                properties.put("user_id", userSettings.userSettingsUserId)
                Logger.logMessage { "mixpanelAPI.track(${eventTracking.event}, " + "properties=${properties}" + ")" }
                mixpanelApi.track(eventTracking.event, properties)
            } else {
                Logger.logMessage { "mixpanel tracking not enabled" }
            }
        } else {
            Logger.logMessage { "mixpanel not enabled" }
        }
    }

    @SuppressLint("VisibleForTests")
    fun trackWidgetOpen(
        androidScreen: String,
        marianaSettings: SettingsHolder,
        preferenceHelper: AppPreferences,
    ) {
        Logger.logTrace()
        val properties = JSONObject()
        val userId = marianaSettings.userSettings.userSettingsUserId ?: "unknown user_id"
        val locationJson = preferenceHelper.openPreferences("HOME_LOCATION_PREFS_NAME")
            .getString("HOME_LOCATION_KEY", null)
        Logger.logTrace { "HOME_LOCATION_KEY=$locationJson" }
        // A missing or blank string, or JSON that parses to null, gives "unknown location".
        val locationName = (locationJson ?: "").let {
            if (!it.isBlank()) {
                val location = Gson().fromJson(it, Location::class.java)
                location?.name ?: "unknown location"
            } else {
                "unknown location"
            }
        }
        properties.put("android_screen", androidScreen)
        properties.put("location_name", locationName)
        properties.put("user_id", userId)
        track(eventTracking = AnalyticsEvent.ANDROID_OPEN_FROM_WIDGET, properties = properties)
    }

    fun trackCheckout(
        locationName: String,
        productName: String?,
        cartId: String?,
        purchaseAmount: String?,
        purchaseCurrency: String?,
        userId: String?,
        googleWallet: Boolean?,
        eventTracking: AnalyticsEvent,
    ) {
        Logger.logTrace()
        val properties = JSONObject()
        val checkoutMethod = if (googleWallet == true) {
            "google_pay"
        } else {
            "standard_checkout"
        }
        properties.put("location_name", locationName)
        properties.put("product_name", productName ?: "unknown product_name")
        properties.put("cart_id", cartId ?: "unknown cart_id")
        properties.put("user_id", userId ?: "unknown user_id")
        // A null googleWallet sends no checkout_method at all rather than standard_checkout; true
        // gives google_pay.
        if (googleWallet != null) {
            properties.put("checkout_method", checkoutMethod)
        }
        // Amount and currency are added only for the purchase confirmation event. The amount keeps
        // only digits and dots, so "USD 12.00" becomes "12.00".
        if (eventTracking == AnalyticsEvent.ANDROID_CONFIRM_PURCHASE) {
            properties.put(
                "purchase_amount",
                purchaseAmount?.let { stripNonNumeric(it) } ?: "unknown purchase_amount"
            )
            properties.put("purchase_currency", purchaseCurrency ?: "unknown purchase_currency")
        }
        track(eventTracking = eventTracking, properties = properties)
    }

    companion object {
        /**
         * These flags live for the whole process and are shared by every tracker. Tracking and
         * events start on, and identified starts off.
         */
        private var trackingEnabled: Boolean = true
        private var eventsEnabled: Boolean = true
        private var identified: Boolean = false
        /**
         * identify overwrites this on each call, so a false set here lasts only until the next
         * identify.
         */
        fun setTrackingEnabled(enabled: Boolean) {
            trackingEnabled = enabled
        }
        fun setEventsEnabled(enabled: Boolean) {
            eventsEnabled = enabled
        }
    }
}
