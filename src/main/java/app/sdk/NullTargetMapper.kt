package app.sdk

import tracking.TargetMapper

/**
 * Maps every target to null; all instances are equal, so any two compare as the same mapper.
 */
class NullTargetMapper : TargetMapper {
    override fun resolve(target: Any): String? {
        return null
    }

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
