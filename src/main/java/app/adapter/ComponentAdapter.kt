package app.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Shows a list of [Component2]. The view type of a row is the layout id of its
 * [ComponentLayout]; [componentFactory] builds the holder for the inflated layout.
 */
class ComponentAdapter(
    private val componentFactory: ComponentFactory
) : ListAdapter<Component2, ComponentViewHolder<Component2>>(ComponentDiff) {

    /** Called with the prior and the current list once a submitted list is shown. */
    var onComponentsUpdated: ((List<Component2>, List<Component2>) -> Unit)? = null

    var items: List<Component2>
        get() = currentList
        set(value) = submitList(value)

    fun setOnListChanged(listener: ((List<Component2>, List<Component2>) -> Unit)?) {
        onComponentsUpdated = listener
    }

    private val mainThread = Handler(Looper.getMainLooper())

    /** Screens submit from background dispatchers too; the list reaches the differ on the main thread. */
    override fun submitList(list: List<Component2?>?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.submitList(list) else mainThread.post { super.submitList(list) }
    }

    fun submitComponents(components: List<Component2>) = submitList(components)

    fun updateComponents(components: List<Component2>) = submitList(components)

    // A JVM name of its own: the setter of [items] already takes setItems(List).
    @JvmName("submitItems")
    fun setItems(components: List<Component2>) = submitList(components)

    fun submit(components: List<Component2>) = submitList(components)

    /** Appends [components] to the list shown. */
    fun addComponents(components: List<Component2>) = submitList(currentList + components)

    /** Replaces the row with the id of [component]. */
    fun updateComponent(component: Component2) =
        submitList(currentList.map { if (it.id == component.id) component else it })

    override fun getItemViewType(position: Int): Int =
        getItem(position).javaClass.getAnnotation(ComponentLayout::class.java)!!.layoutId

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder<Component2> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return componentFactory.createViewHolder(viewType, view) as ComponentViewHolder<Component2>
    }

    override fun onBindViewHolder(holder: ComponentViewHolder<Component2>, position: Int) {
        val current = getItem(position)
        holder.bind(holder.boundComponent, current)
        holder.boundComponent = current
    }

    override fun onCurrentListChanged(previousList: List<Component2>, currentList: List<Component2>) {
        onComponentsUpdated?.invoke(previousList, currentList)
    }

    private object ComponentDiff : DiffUtil.ItemCallback<Component2>() {
        override fun areItemsTheSame(oldItem: Component2, newItem: Component2): Boolean =
            oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Component2, newItem: Component2): Boolean =
            oldItem.isSameComponent(newItem)
    }
}
