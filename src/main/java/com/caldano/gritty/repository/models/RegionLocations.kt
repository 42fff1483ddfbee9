/*
 * Pairs one Region with its locations; each construction calls Logger.log().
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class RegionLocations(
    val region: Region,
    val locations: List<Location>
) {
    init {
        Logger.log()
    }
}
