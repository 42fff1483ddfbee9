package stripe

import android.content.Context
import app.tracing.Logger
import stripe2.ApiClient

class ApiClientProvider(private val context: Context) {
    private var client: ApiClient? = null
    private var liveMode = false

    init {
        Logger.logCreation()
    }

    /**
     * Synchronized so concurrent first calls still create only one client.
     */
    @Synchronized
    fun getOrCreateClient(publishableApiKey: String): ApiClient {
        Logger.logCall()
        // The first key wins: later calls return the cached client whatever key they pass.
        var client: ApiClient? = this.client
        if (client == null) {
            client = ApiClient(context, publishableApiKey, liveMode = liveMode)
            this.client = client
        }
        return client
    }
}
