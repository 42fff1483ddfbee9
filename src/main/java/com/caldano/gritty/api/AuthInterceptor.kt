/*
 * Adds a bearer token to every outgoing request, first asking the auth state manager to refresh
 * tokens and then reading its current access token.
 */
package com.caldano.gritty.api

import app.auth.AuthStateManager
import okhttp3.Interceptor
import okhttp3.Response
import app.tracing.Logger
import javax.inject.Inject

class AuthInterceptor @Inject constructor(private val authManager: AuthStateManager) : Interceptor {
    init { Logger.logCreate() }

    override fun intercept(chain: Interceptor.Chain): Response {
        authManager.refreshTokens()
        val requestBuilder = chain.request().newBuilder()
        // Removing before adding leaves exactly one Authorization header.
        requestBuilder.removeHeader("Authorization")
        requestBuilder.addHeader("Authorization", "Bearer " + authManager.getAuthState()?.accessToken)
        return chain.proceed(requestBuilder.build())
    }
}
