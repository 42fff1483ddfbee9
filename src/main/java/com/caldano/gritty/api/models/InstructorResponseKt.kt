/*
 * Maps an InstructorResponse to the repository Instructor, substituting defaults so that bio and
 * name are never null.
 */
package com.caldano.gritty.api.models

import app.tabs.ThemeStore
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Instructor
import com.caldano.homelifestyleclub.R

fun InstructorResponse.toInstructor(
    themePersistence: ThemeStore
): Instructor {
    Logger.logExtensionFunction()
    val defaultInstructorName = GrittyApplication.application.resources.getString(R.string.instructor)

    // For example, a null name and null photoUrls give the resource instructor string as name, a
    // null largeUrl and themePersistence.darkMark as the thumbnail; the Instagram and Spotify
    // values pass through unchanged, including nulls.
    return Instructor(
        id = id,
        bio = bio ?: "",
        name = name ?: defaultInstructorName,
        largeUrl = photoUrls?.largeUrl,
        thumbnailUrl = photoUrls?.thumbnailUrl ?: themePersistence.darkMark,
        instagramHandle = instagramHandle,
        instagramUrl = instagramUrl,
        spotifyUrl = spotifyUrl
    )
}
