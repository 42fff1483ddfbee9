package stripe

import app.tracing.Logger
import com.stripe.android.model.SetupIntent

sealed class SetupIntentState {
    init {
        Logger.logCreation()
    }

    /**
     * States under SetupStep log creation three times: SetupIntentState, then SetupStep, then
     * their own init.
     */
    sealed class SetupStep : SetupIntentState() {
        init {
            Logger.logCreation()
        }

        object Empty : SetupStep() {
            init {
                Logger.logCreation()
            }
        }

        data class Stripe(val setupIntent: SetupIntent) : SetupStep() {
            init {
                Logger.logCreation()
            }
        }
    }

    data class Error(val t: Throwable) : SetupIntentState() {
        init {
            Logger.logCreation()
        }
    }
}
