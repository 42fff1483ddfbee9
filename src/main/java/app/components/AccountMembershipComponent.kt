/*
 * Wraps a Membership and a time-zone string as a list item for the component_account_membership
 * layout. Its id is the membership's id, read once at construction. Equality and the content check
 * both compare the membership and the time zone.
 */
package app.components

import app.tracing.Logger
import app.adapter.Component2
import app.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Membership
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_account_membership)
class AccountMembershipComponent(val membership: Membership, val timeZone: String) : Component2 {
    private val membershipId: String

    init {
        Logger.logInit()
        // This is read once in init, so id keeps the value membership.id had when the component
        // was built.
        membershipId = membership.id
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logVerbose()
        // A failed cast gives null, and null == this is false, so a component of any other type
        // never matches.
        val other = otherComponent as? AccountMembershipComponent
        // This uses equals below, so content matches only when both the membership and the time
        // zone are equal.
        return other == this
    }

    override val id: String
        get() = membershipId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountMembershipComponent) return false

        if (membership != other.membership) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = membership.hashCode()
        result = 31 * result + timeZone.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountMembershipComponent(membership=$membership, timeZone=$timeZone)"
    }
}
