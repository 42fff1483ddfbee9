/*
 * Rewrites the body of a successful POST to the me/account endpoint so that it holds the
 * X-Ephemeral-Token response header, serialized as an EphemeralToken JSON object; all other
 * responses pass through unchanged.
 */
package com.caldano.gritty.api

import com.google.gson.Gson
import com.caldano.gritty.api.models.EphemeralToken
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.tracing.Logger
import javax.inject.Inject

class AutoLoginTokenInterceptor @Inject constructor(private val gson: Gson): Interceptor {
    init { Logger.logCreate() }

    private fun toEphemeralTokenJson(token: String?) : String = gson.toJson(EphemeralToken(token))

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // path without its first two segments
        val apiPath: String = request.url.pathSegments.drop(2).reduce { acc, s -> acc + "/" + s }

        // For a URL path /a/b/me/account, dropping two segments and joining the rest with slashes
        // gives me/account, which matches.
        if (apiPath == "me/account" && request.method == "POST" && response.isSuccessful) {
            val ephemeralTokenJson = toEphemeralTokenJson(response.headers["X-Ephemeral-Token"])
            val body = response.body
            val mediaType = body?.contentType()
            // The original content type is kept, and it is null when there is no body.
            val newBody = ephemeralTokenJson.toResponseBody(mediaType)
            response = response.newBuilder()
                .body(newBody)
                .build()
        }
        return response
    }
}
