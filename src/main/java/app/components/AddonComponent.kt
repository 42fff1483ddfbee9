/*
 * Describes one add-on product row for the component list, bound to the component_addon layout
 * through its annotation. Its id comes from the product's id, and isSameComponent treats another
 * instance as the same only under full data-class equality. The nested WidthType hierarchy offers
 * a full width or one of three fractional widths, and every constructor in the file logs its
 * creation.
 */
package app.components

import app.adapter.Component
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.repository.models.Product
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_addon)
data class AddonComponent(
    val addon: Product,
    val widthType: WidthType,
    val locationId: String,
    val reservationId: String,
    val isSinglePurchaseProduct: Boolean = false
) : Component {

    init {
        Logger.traceInit()
    }

    /**
     * Declared in the body rather than the constructor, so the generated equals, hashCode and
     * toString leave it out, and copy recomputes it from the new addon.
     */
    override val id: String = addon.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.traceCall()
        return (otherComponent as? AddonComponent) == this
    }

    companion object {
        sealed class WidthType {
            init {
                Logger.traceInit()
            }

            object Full : WidthType() {
                init {
                    Logger.traceInit()
                }
            }

            sealed class Fractional : WidthType() {
                init {
                    Logger.traceInit()
                }

                object Half : Fractional() {
                    init {
                        Logger.traceInit()
                    }
                }

                object Third : Fractional() {
                    init {
                        Logger.traceInit()
                    }
                }

                object Quarter : Fractional() {
                    init {
                        Logger.traceInit()
                    }
                }
            }
        }
    }
}
