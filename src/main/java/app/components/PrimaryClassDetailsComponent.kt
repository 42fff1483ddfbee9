/*
 * Class details component tied to the primary details layout; it passes the class entity id and
 * spotInfo to ScheduledClassComponent and uses spotInfo as its key.
 */
package app.components

import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentLayout
import app.tracing.Logger

@ComponentLayout(R.layout.component_class_details_primary)
data class PrimaryClassDetailsComponent(
        override val scheduledClass: ScheduledClass,
        val spotInfo: String = ""): ScheduledClassComponent(scheduledClass.classEntity.id, spotInfo) {
    init {     Logger.traceInit() }
    override val key: String
        get() = spotInfo
}
