/*
 * Data for a button row drawn with the component_button layout, holding a label, an optional right
 * padding and a tone that defaults to ACCENT.
 */
package app.components

import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(R.layout.component_button)
data class ButtonComponent (
        override val id: String,
        val label: String,
        val rightPadding: Int? = null,
        val buttonStyle: Tone = Tone.ACCENT
): Component2 {
    override fun isSameComponent(otherComponent: Any): Boolean {   Logger.traceCall()

        // Uses data-class equality over every constructor field; any argument that is not a
        // ButtonComponent makes the cast throw.
        return (otherComponent as ButtonComponent) == this
    }

    init {     Logger.traceInit() }
}
