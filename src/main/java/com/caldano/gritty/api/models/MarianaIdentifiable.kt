package com.caldano.gritty.api.models

/**
 * A server resource known by its id; query parameters are built from these ids.
 */
interface MarianaIdentifiable {
    val id: String
}
