/*
 * Flattens a tracking consent response into a TrackingConsentCopy, lifting the version, the
 * banner, settings, essential and performance copy, and the performance trackers out of its data.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.TrackingConsentCopy

fun TrackingConsentResponse.toTrackingConsentCopy(): TrackingConsentCopy =
    TrackingConsentCopy(
        version = data.version,
        banner = data.consentCopy.banner,
        settings = data.consentCopy.settings,
        essential = data.consentCopy.essential,
        performance = data.consentCopy.performance,
        performanceTrackers = data.performanceTrackersList,
    )
