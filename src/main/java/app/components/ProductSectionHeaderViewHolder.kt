/*
 * Binds a product section header by writing the section's name into its text view. The previous
 * component is ignored, so every bind rewrites the text.
 */
package app.components

import android.view.View
import android.widget.TextView
import com.caldano.homelifestyleclub.R
import app.tracing.Logger
import app.adapter.ComponentViewHolder

class ProductSectionHeaderViewHolder(private val view: View) : ComponentViewHolder<ProductSectionHeader>(view) {
    /**
     * Found on first bind and kept while the holder is recycled.
     */
    val headerText: TextView by lazy { view.findViewById(R.id.text_header) }

    init {
        Logger.instance.logTrace()
    }

    override fun bind(
        previousComponent: ProductSectionHeader?,
        current: ProductSectionHeader
    ) {
        Logger.instance.logInfo()
        headerText.text = current.productSection.name
    }
}
