/*
 * Reads saved tenant settings from key-value preference stores and builds Legal and TenantConfig
 * model objects from them. Most values come from the store named by
 * preferenceHelper.configPrefsName, using the string constants in the companion object as keys.
 * The tab list comes from a second store instead, where it is saved as JSON and decoded with the
 * injected Gson. Missing entries fall back to defaults: false for booleans, -1 for numbers, and
 * null or "" for strings depending on the field. Each value read is trace-logged as a key-value
 * pair, and each built object is logged before it is returned.
 */
package app.repository

import app.core.AppPreferences
import app.core.KeyValueLog
import app.tracing.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldano.gritty.repository.models.Legal
import com.caldano.gritty.repository.models.MobileAppTab
import com.caldano.gritty.repository.models.TenantConfig
import javax.inject.Inject

/**
 * Holds no state of its own beyond the injected helpers, so every call reopens the stores and
 * reads them again; the result reflects whatever was last written, and calls can happen in any
 * order.
 */
class TenantConfigStore @Inject constructor(
    private val preferenceHelper: AppPreferences,
    private val gson: Gson
) {

    init {
        Logger.logConstruction()
    }

    /**
     * Each constant is the exact key of a saved entry, and the constants are public so other code
     * can use the same keys. Changing a value makes this class look under a different key, so data
     * saved under the old key stops being found.
     */
    companion object {
        val schemaName = "SchemaName"
        val brandName = "BrandName"
        val brandUrl = "BrandUrl"
        val deferredOrdersTimeOffset = "DeferredOrdersTimeOffset"
        val termsOfService = "TermsOfService"
        val privacyPolicy = "PrivacyPolicy"
        val californiaPrivacyPolicy = "CaliforniaPrivacyPolicy"
        val isNewsLetterSubscriptionEnabled = "IsNewsLetterSubscriptionEnabled"
        val isResearchOptInEnabled = "IsResearchOptInEnabled"
        val isTelviMexEnabled = "IsTelviMexEnabled"
        val emailMarketingOptInCopy = "EmailMarketingOptInCopy"
        val smsMarketingOptInCopy = "SmsMarketingOptInCopy"
        val isGuestEmailRequired = "IsGuestEmailRequired"
        val limitAccountBalanceByLocation = "LimitAccountBalanceByLocation"
        val isForceLogoutDone = "IsForceLogoutDone"
        val arePronounsEnabled = "ArePronounsEnabled"
        val isCustomClientAuthEnabled = "IsCustomClientAuthEnabled"
        val customClientAuthLogoutUrl = "CustomClientAuthLogoutUrl"
        val customClientCreateAccountUrl = "CustomClientCreateAccountUrl"
        val isMobileCheckInReminderEnabled = "IsMobileCheckInReminderEnabled"
        val maintenanceBannerEnabled = "MaintenanceBannerEnabled"
        val maintenanceBannerStartDateTime = "MaintenanceBannerStartDateTime"
        val maintenanceBannerEndDateTime = "MaintenanceBannerEndDateTime"
        val is7DayMaintenanceBannerClosed = "Is7DayMaintenanceBannerClosed"
        val is1DayMaintenanceBannerClosed = "Is1DayMaintenanceBannerClosed"
        val gamificationDataSavedTime = "GamificationDataSavedTime"
        val gamification = "Gamification"
    }


    // The tabs are stored as a JSON array whose items are each a serialized MobileAppTab.
    private fun loadMobileAppTabs(fifthTabStrings: String?): List<MobileAppTab>? {
        // Logs the raw input before parsing, so a later parse failure can be matched to the text
        // that caused it.
        Logger.logTrace { "fifthTabStrings=$fifthTabStrings" }
        // Stays null unless a non-empty outer array is parsed, so callers must treat null as "no
        // tabs".
        var fifthTabListing: List<MobileAppTab>? = null

        // The data is nested: the outer JSON is an array of strings, and each string is itself a
        // JSON object. The TypeToken supplies the full List<String> type, which a plain class
        // literal cannot express because of generic erasure.
        val listType = object : TypeToken<List<String>>() {}.type
        try {
            val fifthTabStringArray = gson
                .fromJson<List<String>>(fifthTabStrings, listType)
            // Gson returns null for a null input string, so the isNotEmpty call throws and the
            // catch returns null. An empty array such as "[]" also returns null rather than an
            // empty list.
            if (fifthTabStringArray.isNotEmpty()) {
                val fifthTabListingTmpHolder = ArrayList<MobileAppTab>()
                // Assigned before the loop so that, if an item throws partway through, the tabs
                // already decoded are still returned by the catch path instead of being lost.
                fifthTabListing = fifthTabListingTmpHolder
                for (activeTabString in fifthTabStringArray) {
                    val activeTab = gson
                        .fromJson(
                            activeTabString,
                            MobileAppTab::class.java
                        )
                    // An item whose JSON is the literal null decodes to null and is skipped. For
                    // example, an array holding only the string "null" returns an empty list, not
                    // null.
                    if (activeTab != null) {
                        fifthTabListingTmpHolder.add(activeTab)
                    } else {
                        Logger.logUnexpected { "unexpected null MobileAppTab! activeTabString=$activeTabString" }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logDetail { "(normal if not present) unable to loadMobileAppTabs for fifthTabStrings=$fifthTabStrings" }
        }
        return fifthTabListing
    }


    /**
     * Reads only the two legal links from the config store. Unlike getTenantConfig, it passes
     * missing values through as null instead of replacing them with "".
     */
    fun getLegal(): Legal {
        Logger.logTrace()

        val preferences =
            preferenceHelper.openPreferences(preferenceHelper.configPrefsName)

        val termsOfServiceKey = termsOfService
        val termsOfServiceValue = preferences.getString(termsOfServiceKey, null)
        Logger.logTrace(null, KeyValueLog(termsOfServiceKey, termsOfServiceValue))

        val privacyPolicyKey = privacyPolicy
        val privacyPolicyValue = preferences.getString(privacyPolicyKey, null)
        Logger.logTrace(null, KeyValueLog(privacyPolicyKey, privacyPolicyValue))

        val legal = Legal(
            termsOfServiceValue,
            privacyPolicyValue
        )

        Logger.logDetail { "legal=$legal" }
        return legal
    }

    /**
     * Builds the full config in a single pass. Every key is read with a type-specific getter, so
     * each key must have been saved with the same type (string, int, boolean or long) that is used
     * to read it here.
     */
    @Suppress("KotlinConstantConditions")
    fun getTenantConfig(): TenantConfig {
        Logger.logTrace()

        val preferences =
            preferenceHelper.openPreferences(preferenceHelper.configPrefsName)

        // The tab list lives in its own store, whose name is a literal string rather than a
        // companion constant. The store name must match the one used by whatever code writes the
        // tabs.
        val fifthTabPreferences =
            preferenceHelper.openPreferences("FifthTabPersistence_REFERENCES_KEY")

        val schemaNameKey = schemaName
        val schemaNameValue = preferences.getString(schemaNameKey, null)
        Logger.logTrace(null, KeyValueLog(schemaNameKey, schemaNameValue))

        val brandNameKey = brandName
        val brandNameValue = preferences.getString(brandNameKey, null)
        Logger.logTrace(null, KeyValueLog(brandNameKey, brandNameValue))

        val brandUrlKey = brandUrl
        val brandUrlValue = preferences.getString(brandUrlKey, null)
        Logger.logTrace(null, KeyValueLog(brandUrlKey, brandUrlValue))

        val timeOffSetKey = deferredOrdersTimeOffset
        // A default of -1 means "no offset saved"; any consumer has to tell this value apart from
        // a real offset.
        val timeOffSetValue = preferences.getInt(timeOffSetKey, -1)
        Logger.logTrace(null, KeyValueLog(timeOffSetKey, timeOffSetValue))

        val termsOfServiceKey = termsOfService
        val termsOfServiceValue = preferences.getString(termsOfServiceKey, null)
        Logger.logTrace(null, KeyValueLog(termsOfServiceKey, termsOfServiceValue))

        val privacyPolicyKey = privacyPolicy
        val privacyPolicyValue = preferences.getString(privacyPolicyKey, null)
        Logger.logTrace(null, KeyValueLog(privacyPolicyKey, privacyPolicyValue))

        val californiaPrivacyPolicyKey = californiaPrivacyPolicy
        val californiaPrivacyPolicyValue = preferences.getString(californiaPrivacyPolicyKey, null)
        Logger.logTrace(null, KeyValueLog(californiaPrivacyPolicyKey, californiaPrivacyPolicyValue))

        val isNewsletterSubscriptionEnabledKey = isNewsLetterSubscriptionEnabled
        val isNewsletterSubscriptionEnabledValue = preferences.getBoolean(isNewsletterSubscriptionEnabledKey, false)
        Logger.logTrace(null, KeyValueLog(isNewsletterSubscriptionEnabledKey, isNewsletterSubscriptionEnabledValue))

        val isResearchOptInEnabledKey = isResearchOptInEnabled
        val isResearchOptInEnabledValue = preferences.getBoolean(isResearchOptInEnabledKey, false)
        Logger.logTrace(null, KeyValueLog(isResearchOptInEnabledKey, isResearchOptInEnabledValue))

        val isTelviMexEnabledKey = isTelviMexEnabled
        val isTelviMexEnabledValue = preferences.getBoolean(isTelviMexEnabledKey, false)
        Logger.logTrace(null, KeyValueLog(isTelviMexEnabledKey, isTelviMexEnabledValue))

        val emailMarketingOptInCopyKey = emailMarketingOptInCopy
        val emailMarketingOptInCopyValue = preferences.getString(emailMarketingOptInCopyKey, null)
        Logger.logTrace(null, KeyValueLog(emailMarketingOptInCopyKey, emailMarketingOptInCopyValue))

        val smsMarketingOptInCopyKey = smsMarketingOptInCopy
        val smsMarketingOptInCopyValue = preferences.getString(smsMarketingOptInCopyKey, null)
        Logger.logTrace(null, KeyValueLog(smsMarketingOptInCopyKey, smsMarketingOptInCopyValue))

        val isGuestEmailRequiredKey = isGuestEmailRequired
        val isGuestEmailRequiredValue = preferences.getBoolean(isGuestEmailRequiredKey, false)
        Logger.logTrace(null, KeyValueLog(isGuestEmailRequiredKey, isGuestEmailRequiredValue))

        val limitAccountBalanceByLocationKey = limitAccountBalanceByLocation
        val limitAccountBalanceValue = preferences.getBoolean(limitAccountBalanceByLocationKey, false)
        Logger.logTrace(null, KeyValueLog(limitAccountBalanceByLocationKey, limitAccountBalanceValue))

        // The key is also a literal string rather than a companion constant, and it must match the
        // key used by the writer of the tab JSON.
        val fifthTabStringsKey = "FifthTabPersistence_SERIALIZER_KEY"
        val fifthTabStrings = fifthTabPreferences.getString(fifthTabStringsKey, null)
        Logger.logTrace(null, KeyValueLog(fifthTabStringsKey, fifthTabStrings))
        // Yields null when nothing is saved, when the JSON cannot be parsed, or when the array is
        // empty. That result goes straight into the config without a default.
        val fifthTabs = loadMobileAppTabs(fifthTabStrings)

        val arePronounsEnabledKey = arePronounsEnabled
        val arePronounsEnabledValue = preferences.getBoolean(arePronounsEnabledKey, false)
        Logger.logTrace(null, KeyValueLog(arePronounsEnabledKey, arePronounsEnabledValue))

        val isCustomClientAuthEnabledKey = isCustomClientAuthEnabled
        val isCustomClientAuthEnabledValue = preferences.getBoolean(isCustomClientAuthEnabledKey, false)
        Logger.logTrace(null, KeyValueLog(isCustomClientAuthEnabledKey, isCustomClientAuthEnabledValue))

        val customClientAuthLogoutUrlKey = customClientAuthLogoutUrl
        val customClientAuthLogoutUrlValue = preferences.getString(customClientAuthLogoutUrlKey, null)
        Logger.logTrace(null, KeyValueLog(customClientAuthLogoutUrlKey, customClientAuthLogoutUrlValue))

        val customClientCreateAccountUrlKey = customClientCreateAccountUrl
        val customClientCreateAccountUrlValue = preferences.getString(customClientCreateAccountUrlKey, null)
        Logger.logTrace(null, KeyValueLog(customClientCreateAccountUrlKey, customClientCreateAccountUrlValue))

        val isMobileCheckInReminderEnabledKey = isMobileCheckInReminderEnabled
        val isMobileCheckInReminderEnabledValue = preferences.getBoolean(isMobileCheckInReminderEnabledKey, false)
        Logger.logTrace(null, KeyValueLog(isMobileCheckInReminderEnabledKey, isMobileCheckInReminderEnabledValue))

        val maintenanceBannerEnabledKey = maintenanceBannerEnabled
        val maintenanceBannerEnabledValue = preferences.getBoolean(maintenanceBannerEnabledKey, false)
        Logger.logTrace(null, KeyValueLog(maintenanceBannerEnabledKey, maintenanceBannerEnabledValue))

        val maintenanceBannerStartDateKey = maintenanceBannerStartDateTime
        // A default of -1L marks a missing start time. The end time below uses the same
        // convention, so each bound can be checked separately.
        val maintenanceBannerStartDateValue = preferences.getLong(maintenanceBannerStartDateKey, -1L)
        Logger.logTrace(null, KeyValueLog(maintenanceBannerStartDateKey, maintenanceBannerStartDateValue))

        val maintenanceBannerEndDateKey = maintenanceBannerEndDateTime
        val maintenanceBannerEndDateValue = preferences.getLong(maintenanceBannerEndDateKey, -1L)
        Logger.logTrace(null, KeyValueLog(maintenanceBannerEndDateKey, maintenanceBannerEndDateValue))

        // The arguments are positional and must follow TenantConfig's constructor order exactly.
        // Swapping two neighbouring values of the same type, such as the two booleans or the two
        // longs, would still compile. Core strings are turned into "" when missing (for example,
        // with no BrandName saved, brandNameValue is null and "" is passed). The marketing copy
        // and custom-auth URLs stay nullable. The eighth argument is always a literal "" and is
        // not read from storage.
        val config = TenantConfig(
            schemaNameValue ?: "", brandNameValue ?: "",
            brandUrlValue ?: "", timeOffSetValue,
            termsOfServiceValue ?: "",
            privacyPolicyValue ?: "", californiaPrivacyPolicyValue ?: "", "",
            isNewsletterSubscriptionEnabledValue, isResearchOptInEnabledValue,
            isTelviMexEnabledValue, emailMarketingOptInCopyValue, smsMarketingOptInCopyValue,
            isGuestEmailRequiredValue, limitAccountBalanceValue, fifthTabs,
            arePronounsEnabledValue, isCustomClientAuthEnabledValue,
            customClientAuthLogoutUrlValue, customClientCreateAccountUrlValue,
            isMobileCheckInReminderEnabledValue, maintenanceBannerEnabledValue,
            maintenanceBannerStartDateValue, maintenanceBannerEndDateValue
        )

        // Logs the whole assembled object, so any values stored in the config appear in the detail
        // log.
        Logger.logDetail { "config=$config" }
        return config
    }


}
