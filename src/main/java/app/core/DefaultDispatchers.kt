/*
 * Supplies the standard kotlinx.coroutines Default, IO and Main dispatchers through
 * DispatcherProvider, logging once whenever an instance is created.
 */
package app.core

import app.tracing.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DefaultDispatchers : DispatcherProvider {
    init {
        Logger.instance.logInit()
    }
    override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    override fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
