/*
 * Exposes a SharedFlow as a FlowSource; it can be collected by many collectors at once.
 */
package app.ui

import app.tracing.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

class SharedMessageFlow<Message>(sharedFlow: SharedFlow<Message>) :
    FlowSource<Message> {
    init {
        Logger.logCreate()
    }

    override val flow: Flow<Message> = sharedFlow
}
