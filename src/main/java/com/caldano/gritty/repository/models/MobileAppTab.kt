/*
 * Describes one app tab's active state, page, name and icon.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class MobileAppTab(
    val isActive: Boolean,
    val pageName: String?,
    val pageUrl: String?,
    val tabName: String?,
    val icon: String?
) {
    init {
        Logger.logCreate()
    }
}
