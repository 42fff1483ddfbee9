/*
 * Shows a products section as a nested horizontal-or-vertical list inside one row. The supplied
 * ComponentAdapter is attached to the inner RecyclerView once, at construction. Each bind maps the
 * section's products to ProductCardComponent items, and every item carries the same location,
 * class, reservation, guest and spot values from the section.
 */
package app.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logPlain
import com.caldano.gritty.repository.models.Product
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentAdapter
import app.adapter.ComponentViewHolder

class ProductListViewHolder(
    view: View,
    private val componentAdapter: ComponentAdapter,
) : ComponentViewHolder<ProductsSection>(view) {
    private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view_products)

    init {
        logCreate()

        // Set once here so that bind only has to submit new lists to the same adapter instance.
        recyclerView.adapter = componentAdapter
    }

    override fun bind(previous: ProductsSection?, current: ProductsSection) {
        logPlain()

        // previous is not consulted, so the list is rebuilt from current on every bind.
        componentAdapter.submitList(current.products.map { product: Product ->
            logDebug { "map: Product=$product" }
            ProductCardComponent(
                product,
                current.locationId,
                current.locationName,
                current.singleStepBuyingBooking,
                current.classId,
                current.reservationType,
                current.isForSelf,
                current.guestEmail,
                current.spotId
            )

        })
    }
}
