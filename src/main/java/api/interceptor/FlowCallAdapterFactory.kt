/*
 * Retrofit factory that handles only return types of the form Flow<T> and builds a FlowCallAdapter
 * for T. Any other type gives null, so Retrofit moves on to its next factory.
 */
package api.interceptor

import retrofit2.CallAdapter
import retrofit2.Retrofit
import app.tracing.Logger
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow

class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    init {
        Logger.instance.logCreate()
    }

    companion object {
        /**
         * get never reads this key; it is only handed out by getDefaultNetworkError.
         */
        private val DEFAULT_NETWORK_ERROR_KEY = "ex_default_network_error"

        fun newInstance(): FlowCallAdapterFactory = FlowCallAdapterFactory()

        fun getDefaultNetworkError(): String = DEFAULT_NETWORK_ERROR_KEY
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        var adapter: FlowCallAdapter<*>? = null
        try {
            // A plain class return type such as String is not a ParameterizedType, so the cast
            // throws, a warning is logged and null is returned.
            val returnedEmitType = returnType as ParameterizedType
            if (returnedEmitType.rawType == Flow::class.java) {
                // For Flow<User>, index 0 is User.
                val responseType = returnedEmitType.actualTypeArguments[0]
                adapter = FlowCallAdapter<Any>(responseType)
            }
        } catch (e: ClassCastException) {
            Logger.warning { "ex=$e"}
        }
        return adapter
    }

}
