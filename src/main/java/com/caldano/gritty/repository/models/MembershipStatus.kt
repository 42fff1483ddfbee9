/*
 * Maps membership status strings to enum constants. fromValue compares the string with each
 * constant's value. If none matches, it falls back to otherValue, which resolves a plain "Pending"
 * by its start type.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

enum class MembershipStatus(val value: String) {
    CANCELED("Cancelled"),

    TERMINATED("Terminated"),

    EXPIRED("Expired"),

    PENALTY_DECLINED("Charge Declined - Penalty Fee"),

    PAYMENT_DECLINED("Charge Declined - Renewal"),

    FROZEN("Frozen"),

    PENDING_DATE("Pending Start Date"),

    PENDING_ACTIVATION("Pending Customer Activation"),

    ACTIVE("Active"),

    OTHER("Other");

    companion object {
        /**
         * Matching is exact and case-sensitive. For example, "Cancelled" gives CANCELED, but
         * "cancelled" goes to otherValue.
         */
        fun fromValue(value: String, startType: String?): MembershipStatus {
            for (i in values()) {
                Logger.logProvide { "fromValue(value=$value assign MembershipStatus=$i.value = $value" }
                if (i.value == value) return i
            }
            return otherValue(value, startType)
        }

        private fun otherValue(value: String, startType: String?): MembershipStatus {
            Logger.logProvide { "otherValue(value=$value, startType=$startType) -- checking for OTHER" }
            // Example: ("Pending", "first_usage") gives PENDING_ACTIVATION. ("Pending", null)
            // gives OTHER, and so does any other unmatched value.
            return if (value == "Pending" && startType != null) {
                when (startType) {
                    "specific_start" -> PENDING_DATE
                    "date_purchased" -> PENDING_DATE
                    "first_usage" -> PENDING_ACTIVATION
                    else -> OTHER
                }
            } else {
                OTHER
            }
        }
    }
}
