package com.caldano.gritty.ui.navigation

import app.injection.Screen
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Hands its injected fragment injector out through androidInjector(), so fragments hosted here can
 * be injected from it.
 */
abstract class InjectableActivity(layout: Int) : ContentViewActivity(layout), HasAndroidInjector,
    Screen {
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentInjector
    }

    /**
     * Subclasses hand back presses to their BackHandler; true when the press finished the screen.
     */
    open fun handleBackPress(): Boolean = false
}
