/*
 * Shows a ClassDescriptionComponent's description in a single TextView. The view is found lazily
 * on the first bind, and every bind then replaces its text.
 */
package app.components

import android.view.View
import android.widget.TextView
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

class ClassDescriptionViewHolder(
    view: View
) : ComponentViewHolder<ClassDescriptionComponent>(view) {

    init {
        Logger.logInit()
    }

    private val description: TextView by lazy { view.findViewById<TextView>(R.id.class_description) }

    override fun bind(previous: ClassDescriptionComponent?, current: ClassDescriptionComponent) {
        Logger.logDebug()
        // A null description leaves the TextView with empty text, because TextView treats null
        // text as empty.
        description.text = current.description
    }

}
