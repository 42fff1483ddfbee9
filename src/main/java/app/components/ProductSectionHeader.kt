/*
 * Wraps a product section as a list header and takes its id from that section. It matches another
 * header by section name alone, so sections with equal names but different ids count as the same.
 */
package app.components

import app.tracing.Logger
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(R.layout.product_sections_header)
data class ProductSectionHeader(
        val productSection: ProductSection,
        ) : Component2 {
    private val sectionId: String = productSection.id

    init {
        Logger.instance.logTrace()
    }
    override val id: String
        get() = sectionId

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.instance.logInfo()
        return productSection.name == (otherComponent as? ProductSectionHeader)?.productSection?.name
    }
}
