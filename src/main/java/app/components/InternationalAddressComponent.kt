/*
 * Holds one labelled address line for the component_international_address layout; sameness uses
 * field name and line text, not id.
 */
package app.components

import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_international_address)
data class InternationalAddressComponent(override val id: String, val fieldName: String?,
                                         val addressLine : String?) : Component2 {

  init {
    Logger.logCreate()
  }

  override fun isSameComponent(otherComponent: Any): Boolean {
    Logger.logProvide()
    // When fieldName and addressLine are both null, any object of another type also matches,
    // because the safe cast yields null on both sides.
    return fieldName == (otherComponent as? InternationalAddressComponent)?.fieldName && addressLine == (otherComponent as? InternationalAddressComponent)?.addressLine
  }
}
