/*
 * Describes an error message row shown in a centered text layout; two instances count as the same
 * component only when both id and message match.
 */
package app.components2

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_text_view_centered)
data class ErrorTextComponent(
    override val id: String,
    val errorMessage: String
) : Component2 {
    init {
        Logger.logInfo()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logTrace()
      // An argument of any other type casts to null, so the elvis operator returns false.
      return (otherComponent as? ErrorTextComponent)?.let {
          it.id == id && it.errorMessage == errorMessage
      } ?: false
    }
}
