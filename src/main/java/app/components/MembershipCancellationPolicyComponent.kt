/*
 * Holds display settings for a membership cancellation policy row: padding, background and text
 * colours, and text style. The annotation ties these settings to their layout. Because it is a
 * data class, it counts as the same component only when every property, the id included, equals
 * the other one's.
 */
package app.components

import androidx.annotation.StyleRes
import app.components2.BackgroundColorId
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(R.layout.component_membership_cancellation_policy)
data class MembershipCancellationPolicyComponent(
    override val id: String,

    val verticalPadding: Int = 0,
    val verticalPaddingBottom: Int = -1,
    val horizontalPadding: Int = 16,
    val horizontalPaddingEnd: Int = -1,
    val backgroundColorId: BackgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray),
    val textColorId: BackgroundColorId = BackgroundColorId.ResourceColor(android.R.color.black),
    @StyleRes val textStyle: Int = R.style.Body2,
) : Component2 {

    init {
        Logger.instance.logTrace()
    }
    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.instance.logInfo()
        // For any other type the as? cast gives null, and null never equals this, so the result is
        // false.
        return (otherComponent as? MembershipCancellationPolicyComponent) == this
    }
}
