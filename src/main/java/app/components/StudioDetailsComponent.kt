package app.components

import adapter.Component2
import adapter.ComponentLayout
import com.caldano.homelifestyleclub.R
import app.tracing.Logger

@ComponentLayout(R.layout.component_studio_details)
data class StudioDetailsComponent(
    override val id: String,
    val address: String?,
    val phoneNumber: String?,
    val email: String?
) : Component2 {

    /**
     * Data class equality covers id and all contact fields; null and a value differ.
     */
    override fun isSame(otherComponent: Any): Boolean {
        Logger.logCalled()
        return this == otherComponent
    }

    init {
        Logger.logCreated()
    }
}
