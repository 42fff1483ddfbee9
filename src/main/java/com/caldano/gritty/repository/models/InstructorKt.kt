@file:JvmName("InstructorKt")

package com.caldano.gritty.repository.models

import app.tracing.Logger

/**
 * Gives every instructor's name, separated by commas; an empty list gives null.
 */
fun List<Instructor>.toNamesDisplayString(): String? {
    Logger.instance.logUsage()

    if (this.isEmpty()) return null

    return this.joinToString(", ") { it.name }
}
