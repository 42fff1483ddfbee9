/*
 * Hosts a nested RecyclerView of advertising components: the constructor attaches the given
 * SnapHelper and the shared ComponentAdapter once, and each bind hands the current component's
 * child list to that adapter and makes the list visible.
 */
package app.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentAdapter
import app.adapter.ComponentViewHolder

class AdvertisingViewHolder(
    view: View,
    snapHelper: SnapHelper,
    private val componentAdapter: ComponentAdapter,
) : ComponentViewHolder<AdvertisingListComponent>(view) {
    private val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_advertising)

    init {
        Logger.logCreate()

        snapHelper.attachToRecyclerView(recyclerView)

        recyclerView.adapter = componentAdapter
    }

    override fun bind(previous: AdvertisingListComponent?, current: AdvertisingListComponent) {
        Logger.logDebug()

        componentAdapter.submitList(current.components)

        // Visibility is set on every bind, and nothing in this holder hides the list again.
        recyclerView.visibility = View.VISIBLE
    }
}
