/*
 * An extended floating action button painted once, at construction, with the theme's secondary
 * colour. The background, label and icon all use the secondary foreground colour on the secondary
 * fill. A theme change reaches it only through a newly created view.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import app.tabs.ThemeStore
import app.tracing.Logger

class MarianaExtendedFAB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.extendedFloatingActionButtonStyle
) : ExtendedFloatingActionButton(context, attrs, defStyle) {

    private val theme: ThemeStore = (context.applicationContext as GrittyApplication).themePersistence

    init {
        Logger.logCreate()
        backgroundTintList = ColorStateList.valueOf(theme.secondaryColor)
        setTextColor(theme.secondaryForegroundColor)
        // The icon needs its own tint; the setTextColor call above affects only the label.
        iconTint = ColorStateList.valueOf(theme.secondaryForegroundColor)
    }
}
