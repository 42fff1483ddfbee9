/*
 * Hosts a nested RecyclerView for a section's addons. At construction it attaches the given
 * SnapHelper and the given adapter once. Each bind then only hands the section's addon list to
 * that adapter.
 */
package app.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentAdapter
import app.adapter.ComponentViewHolder

class AddonsSectionViewHolder(
    view: View,
    snapHelper: SnapHelper,
    private val componentAdapter: ComponentAdapter
) : ComponentViewHolder<AddonsSectionComponent>(view) {
    private val addonsRecyclerView =
        view.findViewById<RecyclerView>(R.id.recycler_view_addons_section)

    init {
        Logger.instance.logInit()

        // A SnapHelper installs a fling listener and throws if that RecyclerView already has one,
        // so each holder needs its own SnapHelper instance.
        snapHelper.attachToRecyclerView(addonsRecyclerView)

        addonsRecyclerView.adapter = componentAdapter
    }

    override fun bind(previousComponent: AddonsSectionComponent?, current: AddonsSectionComponent) {
        Logger.instance.logEnter()
        // The nested list's content comes only from the section's addons, and the previous section
        // is ignored.
        componentAdapter.submitList(current.addons)
    }

    companion object {
        const val spacing = 8
    }
}
