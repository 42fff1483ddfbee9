/*
 * Closed set of session events: Init carries a time zone string and LoadMembership an id; both
 * trace on creation from base and subclass init.
 */
package app.account

import app.tracing.Logger

sealed class SessionEvent {

    init {
        Logger.trace()
    }

    /**
     * Represents an Init event, INIT.
     */
    data class Init(val timeZone: String) : SessionEvent() {
        init {
            Logger.trace()
        }

        /**
         * Replaces the data class default, printing e.g. INIT(timeZone=UTC).
         */
        override fun toString() = "INIT(timeZone=$timeZone)"
    }

    /**
     * Represents a LoadMembership event, LOAD_MEMBERSHIP.
     */

    data class LoadMembership(val id: String) : SessionEvent() {
        init {
            Logger.trace()
        }

        override fun toString() = "LOAD_MEMBERSHIP(id=$id)"
    }

}
