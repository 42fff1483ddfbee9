/*
 * Converts each TileCarousel into one TileWithComponents whose components come from toUiComponent,
 * keeping input order and count, so an empty list yields an empty list.
 */
@file:JvmName("GamificationResponseKt")

package com.caldano.gritty.api.models

import app.core.toUiComponent
import app.tracing.Logger

fun List<TileCarousel>.buildGamificationComponents(): List<TileWithComponents> {
    Logger.traceCall()
    return buildList {
        this@buildGamificationComponents.forEach {
            val items =
                it.components.map { contentComponent -> contentComponent.toUiComponent() }

            add(
                TileWithComponents(components = items)
            )
        }
    }
}
