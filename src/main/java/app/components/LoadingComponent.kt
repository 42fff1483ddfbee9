/*
 * Adapter component shown with the loading-wheel layout and identified only by its id.
 */
package app.components

import app.adapter.Component
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(R.layout.component_loading_wheel)
data class LoadingComponent(override val id: String) : Component {
    init {
        Logger.logConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logMethod()
        // Any other type casts to null, which never equals the non-null id.
        return (otherComponent as? LoadingComponent)?.id == id
    }
}
