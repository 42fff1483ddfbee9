package app.adapter

import android.view.View

/** Builds the view holder for a layout id declared by a [ComponentLayout]. */
interface ComponentFactory {
    fun createViewHolder(layoutId: Int, view: View): ComponentViewHolder<out Component2>
}
