package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Shows one [Component2] of type [T]; [bind] gets the component bound before (or null) and the new one. */
abstract class ComponentViewHolder<T : Component2>(view: View) : RecyclerView.ViewHolder(view) {

    internal var boundComponent: T? = null

    abstract fun bind(previous: T?, current: T)
}
