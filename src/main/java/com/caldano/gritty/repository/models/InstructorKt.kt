@file:JvmName("InstructorKt")

package com.caldano.gritty.repository.models

import app.tracing.Logger

/**
 * Gives only the first instructor's name, even when the list holds more; an empty list gives null.
 */
fun List<Instructor>.toNamesDisplayString(): String? {
    Logger.instance.logUsage()

    if (this.isEmpty()) return null

    return this.first().name
}
