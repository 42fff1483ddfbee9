/*
 * Adds an Accept-Language header to each request from the locale resolved for the current resource
 * configuration, then forwards the rebuilt request.
 */
package com.caldano.gritty.api

import android.content.res.Resources
import okhttp3.Interceptor
import okhttp3.Response
import app.tracing.Logger
import app.ui.LocaleHolder
import javax.inject.Inject

class LanguageInterceptor @Inject constructor(private val resources: Resources) : Interceptor {
    init { Logger.logCreate() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val config = resources.configuration
        // The configuration is read on every request, so a locale change applies from the next
        // call.
        val locale = LocaleHolder.resolveLocale(config)

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
            .header("Accept-Language", locale.language)
            .method(original.method, original.body)

        val request = requestBuilder.build()

        return chain.proceed(request)
    }

    companion object
}
