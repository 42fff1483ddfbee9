/*
 * Turns some HTTP status codes into exceptions once the response arrives: the parser builds form
 * exceptions from 422 and 429 responses, and 503 becomes a maintenance exception; any other
 * response is returned as is.
 */
package com.caldano.gritty.api

import api.interceptor.FormErrorsParser
import okhttp3.Interceptor
import okhttp3.Response
import app.tracing.Logger
import javax.inject.Inject

class ErrorInterceptor @Inject constructor(private val errorProcessor: FormErrorsParser) : Interceptor {
    init { Logger.logCreate() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        // Because of these throws, callers never receive these three codes as responses.
        when (response.code) {
            422 -> {
                Logger.logWarning { "got 422 response code!" }
                throw errorProcessor.toFormException(response)
            }
            429 -> {
                Logger.logWarning { "got 429 response code!" }
                throw errorProcessor.toFormException(response)
            }

            503 -> {
                Logger.logWarning { "got 503 response code!" }
                throw errorProcessor.createMaintenanceException()
            }
        }
        return response
    }

}
