/*
 * Converts a ThemeResponse into a Theme. Logos, marks and the tab bar image pass through as given,
 * the two flags default to false, and the four color strings are parsed to Android color ints.
 */
@file:JvmName("ThemeResponseKt")

package com.caldano.gritty.api.models

import android.graphics.Color
import app.tracing.Logger
import com.caldano.gritty.repository.models.Theme
import api.interceptor.ApiFailure

@Throws(ApiFailure::class)
fun ThemeResponse.toTheme(): Theme {
    Logger.tracing.logTrace()
    return Theme(
        darkLogo = darkLogo,
        darkMark = darkMark,
        isDarkMode = isDarkMode ?: false,
        isMtAttributionEnabled = isMtAttributionEnabled ?: false,
        lightLogo = lightLogo,
        lightMark = lightMark,
        primaryColor = try {
            // A null color fails at !! and, like a string that can't be parsed, is caught, logged
            // and rethrown as ApiFailure.Unknown; "#FF0000" parses to 0xFFFF0000.
            Color.parseColor(primaryColor!!)
        } catch (e: Exception) {
            Logger.tracing.liveLog { "ex=$e" }
            throw ApiFailure.Unknown
        },
        secondaryColor = try {
            // Same handling, but a failure here surfaces as ApiFailure.Offline.
            Color.parseColor(secondaryColor!!)
        } catch (e: Exception) {
            Logger.tracing.liveLog { "ex=$e" }
            throw ApiFailure.Offline
        },
        tabBarImage = tabBarImage,
        primaryForegroundColor = try {
            Color.parseColor(primaryForegroundColor!!)
        } catch (e: Exception) {
            Logger.tracing.liveLog { "ex=$e" }
            throw ApiFailure.Unknown
        },
        secondaryForegroundColor = try {
            Color.parseColor(secondaryForegroundColor!!)
        } catch (e: Exception) {
            Logger.tracing.liveLog { "ex=$e" }
            throw ApiFailure.Unknown
        },
    )
}
