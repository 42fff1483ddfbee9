/*
 * Lists the states an agreement request reports through AgreementCallback: idle, loading,
 * cancelled, dismissed, a text message, or a successful list of agreements. The stateless cases
 * are singletons compared by identity, while Message and Success compare by their payload. Every
 * state logs its creation to Logger.
 */
package agreement

import app.tracing.Logger
import com.caldano.gritty.repository.models.Agreement

sealed class AgreementResult constructor() {

    init {
        Logger.instance.logCreated()
    }

    /**
     * As an object, Idle is built once on first access, so this block and the base init each log
     * only that one time.
     */
    object Idle : AgreementResult() {
        init {
            Logger.instance.logCreated()
        }
    }

    object Cancelled : AgreementResult() {
        init {
            Logger.instance.logCreated()
        }
    }

    /**
     * Load agreement.
     */
    object Loading : AgreementResult() {
        init {
            Logger.instance.logCreated()
        }
    }

    /**
     * Show a normal message.
     */
    class Message(val message: String) : AgreementResult() {

        init {
            Logger.instance.logCreated()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Message) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "Message(message=$message)"
        }
    }

    object Dismissed : AgreementResult() {
        init {
            Logger.instance.logCreated()
        }
    }

    class Success(val agreementList: List<Agreement>) : AgreementResult() {

        init {
            Logger.instance.logCreated()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            // List equality compares elements in order, so the same agreements in a different
            // order are not equal.
            if (agreementList != other.agreementList) return false

            return true
        }

        override fun hashCode(): Int {
            return agreementList.hashCode()
        }

        override fun toString(): String {
            return "Success(agreementList=$agreementList)"
        }

    }
}
