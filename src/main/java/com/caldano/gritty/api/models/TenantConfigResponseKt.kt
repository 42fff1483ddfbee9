/*
 * Maps a tenant configuration response onto the TenantConfig model, filling missing strings with
 * empty text and a missing deferred-order offset with 60. Mobile app tabs go through three steps:
 * inactive tabs are dropped, the rest are converted one by one by toMobileAppTab, and an empty
 * result collapses to null.
 */
@file:JvmName("TenantConfigResponseKt")

package com.caldano.gritty.api.models

import app.core.parseDateTime2
import app.tracing.Logger
import com.caldano.gritty.repository.models.MobileAppTab
import com.caldano.gritty.repository.models.TenantConfig

fun TenantConfigResponse.toTenantConfig(): TenantConfig {
    Logger.tracing.logTrace()

    // Filter out inactive tabs
    val activeMobileAppTabs = mobileAppTabs?.filter { it.isActive }
    
    // Account balance is limited by location when either the complimentary or the cash-backed
    // limit flag is set.
    return TenantConfig(
        schemaName = schemaName ?: "",
        brandName = brandName ?: "",
        brandUrl = brandUrl ?: "",
        deferredOrdersTimeOffset = processDeferredOrdersOffset ?: 60,
        termsOfService = termsOfService ?: "",
        privacyPolicy = privacyPolicy ?: "",
        californiaPrivacyPolicy = californiaPrivacyPolicy ?: "",
        internalAdsFirstRedirectUrl = internalAds.toFirstRedirectUrl(),
        isNewsLetterSubscriptionEnabled = isNewsLetterSubscriptionEnabled,
        isResearchOptInEnabled = isResearchOptInEnabled,
        isTelviMexEnabled = isTelviMexEnabled,
        emailMarketingOptInCopy = emailMarketingOptInCopy,
        smsMarketingOptInCopy = smsMarketingOptInCopy,
        isGuestEmailRequired = isGuestEmailRequired,
        limitAccountBalanceByLocation = limitComplimentaryAccountBalanceByLocationEnabled ||
                limitCashBackedAccountBalanceByLocationEnabled,
        mobileAppTabs = activeMobileAppTabs.toMobileAppTabList(),
        arePronounsEnabled = arePronounsEnabled,
        isCustomClientAuthEnabled = isCustomClientAuthEnabled,
        customClientAuthLogoutUrl = customClientAuthLogoutUrl,
        customClientCreateAccountUrl = customClientCreateAccountUrl,
        isMobileCheckInReminderEnabled = isMobileCheckInReminderEnabled,
        maintenanceWindowBannerEnabled = maintenanceWindowBannerEnabled,
        maintenanceWindowBannerStartDateTime = maintenanceWindowBannerStartDateTime.parseDateTime2().millis,
        maintenanceWindowBannerEndDateTime = maintenanceWindowBannerEndDateTime.parseDateTime2().millis
    )
}

private fun List<MobileAppTabsResponse>?.toMobileAppTabList(): List<MobileAppTab>? {
    Logger.tracing.logTrace()
    return this?.map { response -> response.toMobileAppTab() }
        ?.let {
            // An empty list becomes null, so a null input and a list of only inactive tabs both
            // give null; for example, three inactive tabs filter to an empty list and end as null.
            if (it.isNotEmpty()) it
            else null
        }
}

fun MobileAppTabsResponse.toMobileAppTab(): MobileAppTab {
    Logger.tracing.logTrace()
    // The arguments are positional, so their order must match the MobileAppTab constructor.
    return MobileAppTab(isActive, pageName, pageUrl, tabName, icon)
}
