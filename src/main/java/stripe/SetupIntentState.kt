/*
 * Setup intent outcome: a Success that is either Legacy or wraps a SetupIntent, or an Error
 * holding a throwable. Every class level's init calls Logger.logCreation, superclass first.
 */
package stripe

import app.tracing.Logger
import com.stripe.android.model.SetupIntent

sealed class SetupIntentState {
    init {
        Logger.logCreation()
    }

    /**
     * States under Success log creation three times: SetupIntentState, then Success, then
     * their own init.
     */
    sealed class Success : SetupIntentState() {
        init {
            Logger.logCreation()
        }

        object Legacy : Success() {
            init {
                Logger.logCreation()
            }
        }

        data class Stripe(val setupIntent: SetupIntent) : Success() {
            init {
                Logger.logCreation()
            }
        }
    }

    /**
     * Error logs twice: SetupIntentState's init, then its own.
     */
    data class Error(val t: Throwable) : SetupIntentState() {
        init {
            Logger.logCreation()
        }
    }
}
