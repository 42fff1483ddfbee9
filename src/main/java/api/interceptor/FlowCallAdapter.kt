/*
 * Turns a Retrofit Call into a cold Flow that, when collected, enqueues the call, suspends until
 * FlowCallback resumes it, and emits that one value. FlowCallback maps the outcome: a non-null
 * body is emitted as is, an empty successful body becomes Completion or, on 204, an empty
 * AdvertisementResponse, and other cases fail the flow with ApiError. Cancelling the collecting
 * coroutine cancels the HTTP call.
 */
package api.interceptor

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import app.tracing.Logger
import com.caldano.gritty.api.models.AdvertisementResponse
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Completion
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * responseType is the Flow's type argument from FlowCallAdapterFactory, and FlowCallback compares
 * it to pick a value for an empty body.
 */
class FlowCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Any> {

    init {
        Logger.instance.logCreate()
    }

    /**
     * Bridges Retrofit's callback to the suspended coroutine, resuming the continuation from
     * either onResponse or onFailure.
     */
    private class FlowCallback<T>(
        private val continuation: CancellableContinuation<Any>,
        private val adapter: FlowCallAdapter<*>,
    ) : Callback<T> {

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                val body: Any? = response.body()
                if (null != body) {
                    continuation.resume(body)
                } else {
                    // Any successful code with a null body, for example 200 with no content,
                    // yields the Completion object when Completion was declared.
                    if (Completion::class.java == adapter.responseType) {
                        continuation.resume(Completion)
                    } else if (response.code() == 204) {
                        // No content: answer with an empty value for the expected type
                        try {
                            when (adapter.responseType) {
                                // Only AdvertisementResponse gets a typed empty value here; every
                                // other declared type fails the flow with ApiError.
                                AdvertisementResponse::class.java -> continuation.resume(AdvertisementResponse(emptyList()))
                                else -> throw IllegalStateException("No empty value for ${adapter.responseType}")
                            }
                        } catch (e: Exception) {
                            // The IllegalStateException from the else branch ends up here and is
                            // replaced by ApiError, so its message never reaches the collector.
                            Logger.debug { "Server returned 204 and response type is not Completion, ex=$e" }
                            continuation.resumeWithException(ApiError())
                        }
                    } else {
                        Logger.debug { "Tried to parse body in Flow Adapter, but was null" }
                        continuation.resumeWithException(ApiError())
                    }
                }
            } else {
                // isSuccessful covers codes 200 to 299, so a 404 fails here without reading the
                // error body.
                Logger.debug { "Call Was Unsuccessful, not in range 200...300" }
                continuation.resumeWithException(ApiError())
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            val exception: Throwable
            when (t) {
                is FormException -> {
                    Logger.debug { "FormException, t=$t" }
                    exception = t
                }
                else -> {
                    Logger.debug { "Unexpected Flow Adapter Exception, t=$t"}
                    // Other failures keep the original Throwable only if it has a message; one
                    // with a null message becomes ApiError.
                    exception = when {
                        t.message != null -> t
                        else -> ApiError()
                    }
                }
            }
            Logger.error(exception) { "continuation.resumeWithException"}
            continuation.resumeWithException(exception)
        }
    }

    override fun responseType(): Type = responseType

    @Throws(IllegalStateException::class)
    override fun adapt(call: Call<R>): Flow<R> = flow {
        // The cast to R is unchecked because of erasure, so a body of an unexpected type only
        // fails where the collector uses it.
        emit(
            suspendCancellableCoroutine<Any> { continuation ->
                call.enqueue(FlowCallback(continuation, this@FlowCallAdapter))
                // Registered after enqueue so that cancelling the waiting coroutine also stops the
                // in-flight request.
                continuation.invokeOnCancellation {
                    call.cancel()
                }
            } as R
        )
    }

}
