/*
 * Carries one tenant's configuration as decoded from JSON, with each property bound to its wire
 * key through a Gson SerializedName annotation. The properties cover branding, legal document
 * text, marketing opt-in flags and copy, account balance limits by location, app tabs, custom
 * client auth endpoints and a maintenance banner window. Properties typed as nullable may be
 * missing from the payload, while the others are declared non-null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * Decoding goes by the annotation strings, not the Kotlin names. A property such as
 * isTelviMexEnabled, which is read from is_sms_opt_in_enabled, can be renamed without touching the
 * wire format, but editing an annotation changes which JSON key fills it. Both maintenance banner
 * datetimes stay raw strings and are not parsed here.
 */
data class TenantConfigResponse(
    @SerializedName("schema_name")
    val schemaName: String?,
    @SerializedName("brand_name")
    val brandName: String?,
    @SerializedName("brand_url")
    val brandUrl: String?,
    @SerializedName("process_deferred_orders_offset")
    val processDeferredOrdersOffset: Int?,
    @SerializedName("terms_of_service")
    val termsOfService: String?,
    @SerializedName("privacy_policy")
    val privacyPolicy: String?,
    @SerializedName("california_privacy_policy")
    val californiaPrivacyPolicy: String?,
    @SerializedName("internal_ads")
    val internalAds: List<OneAdvertisementResponse>,
    @SerializedName("is_pre_checked_newsletter_subscription_enabled")
    val isNewsLetterSubscriptionEnabled: Boolean,
    @SerializedName("is_research_opt_in_enabled")
    val isResearchOptInEnabled: Boolean,
    @SerializedName("is_sms_opt_in_enabled")
    val isTelviMexEnabled: Boolean,
    @SerializedName("email_marketing_opt_in_copy")
    val emailMarketingOptInCopy: String,
    @SerializedName("sms_marketing_opt_in_copy")
    val smsMarketingOptInCopy: String,
    @SerializedName("is_guest_email_required")
    val isGuestEmailRequired: Boolean,
    @SerializedName("limit_complimentary_account_balance_by_location_enabled")
    val limitComplimentaryAccountBalanceByLocationEnabled: Boolean,
    @SerializedName("limit_cash_backed_account_balance_by_location_enabled")
    val limitCashBackedAccountBalanceByLocationEnabled: Boolean,
    @SerializedName("mobile_app_tabs")
    val mobileAppTabs: List<MobileAppTabsResponse>?,
    @SerializedName("are_pronouns_enabled")
    val arePronounsEnabled: Boolean,
    @SerializedName("is_custom_client_auth_enabled")
    val isCustomClientAuthEnabled: Boolean,
    @SerializedName("custom_client_openid_connect_auth_server_logout")
    val customClientAuthLogoutUrl: String?,
    @SerializedName("custom_client_openid_connect_optional_create_account_endpoint")
    val customClientCreateAccountUrl: String?,
    @SerializedName("is_mobile_check_in_reminder_enabled")
    val isMobileCheckInReminderEnabled: Boolean,
    @SerializedName("maintenance_window_banner_enabled")
    val maintenanceWindowBannerEnabled: Boolean,
    @SerializedName("maintenance_window_banner_start_datetime")
    val maintenanceWindowBannerStartDateTime: String,
    @SerializedName("maintenance_window_banner_end_datetime")
    val maintenanceWindowBannerEndDateTime: String,
) {
    // The block runs on every constructor call, so each copy() of this data class also logs a
    // trace.
    init {
        // Records the creation of this response with the default trace arguments
        Logger.trace()
    }
}
