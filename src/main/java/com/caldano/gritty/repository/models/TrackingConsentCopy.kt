/*
 * Holds consent text keyed by a version string plus a performanceTrackers list; compares by value,
 * and every constructor call runs logInit().
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class TrackingConsentCopy( val version: String,
                                val banner: String,
                                val settings: String,
                                val essential: String,
                                val performance: String,
                                val performanceTrackers: List<String>) { init {
    Logger.instance.logInit()
}
}
