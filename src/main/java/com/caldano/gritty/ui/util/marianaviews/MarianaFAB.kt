/*
 * A floating action button painted once, at construction, with the theme's primary colour as
 * background and the primary foreground colour on its icon. A theme change reaches it only through
 * a newly created view.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import app.tabs.ThemeStore
import app.tracing.Logger

class MarianaFAB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyle) {

    private val theme: ThemeStore = (context.applicationContext as GrittyApplication).themePersistence

    init {
        Logger.logCreate()
        backgroundTintList = ColorStateList.valueOf(
            theme.primaryColor
        )
        // The colour filter tints the button's image, so the icon shows in the foreground colour
        // against the primary background.
        setColorFilter(theme.primaryForegroundColor)
    }
}
