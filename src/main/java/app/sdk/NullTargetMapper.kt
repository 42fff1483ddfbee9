/*
 * Interaction predicate that never supplies a target name, returning null for every target.
 */
package app.sdk

import com.datadog.android.rum.tracking.InteractionPredicate

class NullTargetMapper : InteractionPredicate {
    override fun getTargetName(target: Any): String? {
        return null
    }

    /**
     * All instances compare equal and share hash code 0, so any two are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (other is NullTargetMapper) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return 0
    }
}
