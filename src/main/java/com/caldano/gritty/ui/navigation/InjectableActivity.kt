package com.caldano.gritty.ui.navigation

import app.injection.Screen
import hi.b
import hi.c
import hi.e
import javax.inject.Inject

/**
 * Hands its injected fragment injector out through d(), so fragments hosted here can be injected
 * from it.
 */
abstract class InjectableActivity(layout: Int) : ContentViewActivity(layout), e,
    Screen {
    @Inject
    lateinit var fragmentInjector: c<Any>

    override fun d(): b<Any> {
        return fragmentInjector
    }
}
