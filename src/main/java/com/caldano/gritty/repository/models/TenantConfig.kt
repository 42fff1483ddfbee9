/*
 * Holds one tenant's settings as an immutable value: schema and brand details, legal texts,
 * feature flags, optional marketing copy and app tabs, and the maintenance banner window as two
 * Long values; each construction is logged.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

/**
 * Only internalAdsFirstRedirectUrl has a default, so every other field must be passed; the
 * nullable fields may be null.
 */
data class TenantConfig(
    val schemaName: String,
    val brandName: String,
    val brandUrl: String,
    val deferredOrdersTimeOffset: Int,
    val termsOfService: String,
    val privacyPolicy: String,
    val californiaPrivacyPolicy: String,
    val internalAdsFirstRedirectUrl: String = "",
    val isNewsLetterSubscriptionEnabled: Boolean,
    val isResearchOptInEnabled: Boolean,
    val isTelviMexEnabled: Boolean,
    val emailMarketingOptInCopy: String?,
    val smsMarketingOptInCopy: String?,
    val isGuestEmailRequired: Boolean,
    val limitAccountBalanceByLocation: Boolean,
    val mobileAppTabs: List<MobileAppTab>?,
    val arePronounsEnabled: Boolean,
    val isCustomClientAuthEnabled: Boolean,
    val customClientAuthLogoutUrl: String?,
    val customClientCreateAccountUrl: String?,
    val isMobileCheckInReminderEnabled: Boolean,
    val maintenanceWindowBannerEnabled: Boolean,
    val maintenanceWindowBannerStartDateTime: Long,
    val maintenanceWindowBannerEndDateTime: Long
) {
    init {
        // Runs on every construction, including each copy() call, since copy goes through the
        // constructor.
        Logger.logConstruction()
    }
}
