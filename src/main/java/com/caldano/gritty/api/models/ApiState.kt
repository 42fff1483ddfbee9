/*
 * Represents a request's state as loading, success or error, each exposing a model; only Success
 * requires that model to be non-null.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

sealed class ApiState<out Model>(open val model: Model?) {
    data class Loading<out Model>(override val model: Model?) : ApiState<Model>(model)
    data class Success<out Model>(override val model: Model) : ApiState<Model>(model)
    /**
     * Error keeps the throwable alongside whatever model, possibly null, was available when the
     * failure happened.
     */
    data class Error<out Model>(override val model: Model?, val throwable: Throwable) :
        ApiState<Model>(model) {
        init {
            Logger.traceCreation()
        }
    }
}
