/*
 * Lists the closed set of values a ConfigState can take: five data-free singleton objects, and
 * data classes that carry a TenantConfig, an Account or message text. Every subclass and the base
 * class call logInit in their init blocks. Creating a data-class state therefore logs twice, once
 * from the base and once from the subclass. Data classes compare by content, while the objects
 * compare by identity.
 */
package app.account

import app.tracing.Logger.logInit
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig

sealed class ConfigState {
    init {
        logInit()
    }

    object Empty : ConfigState() {
        init {
            logInit()
        }
    }

    object Failure : ConfigState() {
        init {
            logInit()
        }
    }

    object Idle : ConfigState() {
        init {
            logInit()
        }
    }

    object Loading : ConfigState() {
        init {
            logInit()
        }
    }

    object Unauthorized : ConfigState() {
        init {
            logInit()
        }
    }

    data class ConfigLoaded(val config: TenantConfig) : ConfigState() {
        init {
            logInit()
        }
    }

    data class Success(val account: Account) : ConfigState() {
        init {
            logInit()
        }
    }

    data class Message(val message: String) : ConfigState() {
        init {
            logInit()
        }
    }
}
