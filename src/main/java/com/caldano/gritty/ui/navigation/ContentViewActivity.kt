/*
 * Base activity that inflates the layout passed to its constructor when created, then applies the
 * primary status bar style.
 */
package com.caldano.gritty.ui.navigation

import android.os.Bundle
import app.ui.StatusBarHelper
import button.ButtonStyle
import app.tracing.Logger

abstract class ContentViewActivity(private val layoutResId: Int) : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)

        StatusBarHelper.setStatusBarStyle(this, ButtonStyle.PRIMARY)
    }
}
