/*
 * Parcelable tag value whose id is required while name and slug may be null.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.tracing.Logger

@Parcelize
data class ClassTags(
    val id: String,
    val name: String?,
    val slug: String?,
) : Parcelable {
    init {
        Logger.trace()
    }
}
