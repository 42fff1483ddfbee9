/*
 * Region exposing its id through MarianaIdentifiable; each construction calls Logger.log().
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.api.models.MarianaIdentifiable
import app.tracing.Logger

data class Region(
    override val id: String,
    val name: String
) : MarianaIdentifiable {
    init {
        Logger.log()
    }
}
