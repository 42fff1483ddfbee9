/*
 * Closed set of account lookup outcomes: idle, loading, empty, a text message, or success carrying
 * a TenantConfig.
 */
package app.account

import app.tracing.Logger
import com.caldano.gritty.repository.models.TenantConfig

sealed class AccountResult {

    init {
        // Base init runs first, so creating any variant traces twice; the objects trace only once,
        // on first access.
        Logger.trace()
    }

    object Idle : AccountResult() {
        init {
            Logger.trace()
        }
    }

    object Loading : AccountResult() {
        init {
            Logger.trace()
        }
    }

    object Empty : AccountResult() {
        init {
            Logger.trace()
        }
    }

    data class Message(val message: String) : AccountResult() {
        init {
            Logger.trace()
        }
    }

    data class Success(val account: TenantConfig) : AccountResult() {
        init {
            Logger.trace()
        }
    }

}
