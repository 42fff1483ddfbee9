/*
 * Declares three getters, for IO, default and main, each returning a k0_2.
 */
package app.core

import kotlinx.coroutines.k0_2

interface DispatcherProvider {
    fun getIoDispatcher(): k0_2
    fun getDefaultDispatcher(): k0_2
    fun getMainDispatcher(): k0_2
}
