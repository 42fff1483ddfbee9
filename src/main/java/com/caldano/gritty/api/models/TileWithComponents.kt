/*
 * Holds a tile's UiComponent list and calls Logger.tracing.logInit when constructed.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

data class TileWithComponents(val components: List<UiComponent>) {
    init {
        Logger.tracing.logInit()
    }
}
