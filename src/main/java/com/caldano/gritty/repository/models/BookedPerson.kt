/*
 * Pairs a Person with an optional email and logs on each construction.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class BookedPerson(
    val person: Person,
    val email: String?
) {
    init {
        Logger.log()
    }
}
