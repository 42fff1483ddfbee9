/*
 * Lists the outcomes AsyncSignCallback receives for an asynchronous signing: pending, completed,
 * cancelled, or a text message. Only MessageResult carries data and compares by it; the other
 * cases are singletons.
 */
package agreement

import app.tracing.Logger

sealed class AsyncSignResult constructor() {

    /**
     * Object init blocks run once, on first access, so each singleton logs its creation a single
     * time.
     */
    object Pending : AsyncSignResult() {
        init {
            Logger.instance.logCreated()
        }
    }

    object Completed : AsyncSignResult() {
        init {
            Logger.instance.logCreated()
        }
    }

    /**
     * Show a normal message.
     */
    class MessageResult(val message: String) : AsyncSignResult() {

        init {
            Logger.instance.logCreated()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageResult) return false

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

    object Cancelled : AsyncSignResult() {
        init {
            Logger.instance.logCreated()
        }
    }

}
