/*
 * Holds a studio's optional address, phone number and email under a given id for the studio
 * details layout.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import com.caldano.homelifestyleclub.R
import app.tracing.Logger

@ComponentLayout(R.layout.component_studio_details)
data class StudioDetailsComponent(
    override val id: String,
    val address: String?,
    val phoneNumber: String?,
    val email: String?
) : Component2 {

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logCalled()
        // Data-class equality compares id and all three contact fields.
        return this == otherComponent
    }

    init {
        Logger.logCreated()
    }
}
