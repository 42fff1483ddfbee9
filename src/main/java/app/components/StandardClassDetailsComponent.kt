/*
 * Standard class details component whose parent receives the class entity id and spot info, with
 * data equality over the scheduled class and spot info.
 */
package app.components

import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.homelifestyleclub.R

/**
 * Details component for a standard scheduled class.
 */
@ComponentLayout(layoutId = R.layout.component_class_details)
data class StandardClassDetailsComponent(
        override val scheduledClass: ScheduledClass,
        val spotInfo: String = ""
) : ScheduledClassComponent(scheduledClass.classEntity.id, spotInfo) {

    init {
        Logger.logCreate()
    }
}
