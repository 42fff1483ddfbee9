/*
 * Base for the app's activities: it keeps one screen name in a companion shared by every activity,
 * and receives preferences and a Mixpanel tracker by injection. onCreate asks for dark status-bar
 * icons when the theme's primary colour is black, and onDestroy flushes the tracker before the
 * system teardown.
 */
package com.caldano.gritty.ui.navigation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.core.AppPreferences
import app.core.MixpanelTracker
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * One value for the whole process, read and written only through the two functions below.
         */
        private var currentScreenName: String? = null
        fun getCurrentScreenName(): String? {
            return currentScreenName
        }

        fun setCurrentScreenName(currentScreenName: String?) {
            BaseActivity.currentScreenName = currentScreenName
        }
    }

    @Inject
    lateinit var preferenceHelper: AppPreferences

    @Inject
    lateinit var mixpanelApiWrapper: MixpanelTracker

    fun getActivityClassName(): String {
        val classname = javaClass.name
        Logger.logDebug { "classname=$classname" }
        return javaClass.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onCreate(savedInstanceState)

        // Assigning replaces any other systemUiVisibility flags rather than adding to them.
        if ((application as GrittyApplication).themePersistence.getPrimaryColor() == Color.BLACK) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onDestroy() {
        Logger.logDebug()

        mixpanelApiWrapper.flush()
        super.onDestroy()
    }
}
