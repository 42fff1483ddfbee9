/*
 * Lazily builds one Stripe client per provider instance and returns that same client on every
 * later call.
 */
package stripe

import javax.inject.Inject
import android.content.Context
import app.tracing.Logger
import com.stripe.android.Stripe

class ApiClientProvider @Inject constructor(private val context: Context) {
    private var client: Stripe? = null
    private var liveMode = false

    init {
        Logger.logCreation()
    }

    /**
     * Synchronized so two threads cannot build separate clients; once a client exists, later keys
     * are ignored.
     */
    @Synchronized
    fun getOrCreateClient(publishableApiKey: String): Stripe {
        Logger.logCall()
        var client: Stripe? = this.client
        if (client == null) {
            client = Stripe(context, publishableApiKey, enableLogging = liveMode)
            this.client = client
        }
        return client
    }
}
