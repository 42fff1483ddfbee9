/*
 * Builds a Custom Tabs intent themed from ThemeStore colors. The primary color fills the toolbar
 * and navigation bar, and the secondary color fills the secondary toolbar. The title is shown, the
 * URL bar can hide on scroll, and sharing is off. The close button is a back arrow tinted with the
 * primary foreground color.
 */
package app.ui

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.tabs.ThemeStore
import app.tracing.Logger.logProvide
import com.caldano.homelifestyleclub.R

object CustomTabsFactory {
    fun buildCustomTabsIntent(themePersistence: ThemeStore, context: Context): CustomTabsIntent {
        logProvide()
        val customTabsIntentBuilder = CustomTabsIntent.Builder()
        val defaultColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(themePersistence.getPrimaryColor())
            .setNavigationBarColor(themePersistence.getPrimaryColor())
            .setSecondaryToolbarColor(themePersistence.getSecondaryColor())
            .build()

        customTabsIntentBuilder.setDefaultColorSchemeParams(defaultColorSchemeParams)

        customTabsIntentBuilder.setUrlBarHidingEnabled(true)
        customTabsIntentBuilder.setShowTitle(true)

        customTabsIntentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        // If the drawable can't be loaded, the block is skipped and Custom Tabs keeps its default
        // close icon.
        AppCompatResources.getDrawable(context, R.drawable.ic_arrow_back_24)?.run {
            // Tinted with the primary foreground color so it shows on the primary toolbar.
            setTint(themePersistence.getPrimaryForegroundColor())
            customTabsIntentBuilder.setCloseButtonIcon(toBitmap())
        }

        return customTabsIntentBuilder.build()
    }
}
