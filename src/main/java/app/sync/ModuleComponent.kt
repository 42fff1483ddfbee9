/*
 * Implements a sync Module whose store and syncer are built from the held SyncContext when
 * initialize runs, and whose reset swaps the store for an EmptyStore. The ready flag records which
 * of the two ran last, and getStore returns whichever store was installed most recently.
 */
package app.sync

import android.content.Context
import c8.Syncer
import h7.EmptyStore
import h7.StoreImpl
import h7.SyncerImpl
import i7.SyncLogging
import i7.SyncScope
import i7.SyncStoreConfig
import i7.SyncerConfig
import r7.Store
import v4.Module
import v4.SyncContext
import w4.Client
import x4.State
import java.util.concurrent.atomic.AtomicBoolean

class ModuleComponent : Module {

    companion object

    private var initialized = false
    private lateinit var lazyClient: Lazy<Client>
    private lateinit var syncer: Syncer

    private lateinit var store: SyncContext

    private lateinit var state: State

    private lateinit var label: String

    /**
     * Starts cleared and is set by initialize and cleared again by reset.
     */
    private var ready: AtomicBoolean = AtomicBoolean(false)

    private lateinit var syncStore: Store


    /**
     * Store and syncer are built the same way: the context's logger feeds SyncLogging, the scope
     * and baseLogger, and the initialized flag goes into the config.
     */
    private fun createStore(moduleContext: SyncContext): Store {
        val logger = moduleContext.logger
        return StoreImpl(
            moduleContext = moduleContext,
            config = SyncStoreConfig(initialized),
            logger = SyncLogging(null, logger),
            scope = SyncScope(logger = logger),
            baseLogger = logger,
        )
    }

    private fun createSyncer(moduleContext: SyncContext): Syncer {
        val logger = moduleContext.logger
        return SyncerImpl(
            moduleContext = moduleContext,
            config = SyncerConfig(initialized),
            logger = SyncLogging(null, logger),
            scope = SyncScope(logger = logger),
            baseLogger = logger,
        )
    }

    override fun reset() {
        syncStore = EmptyStore()
        ready.set(false)
    }

    /**
     * Reading state before it is assigned throws UninitializedPropertyAccessException.
     */
    override fun getState(): State {
        return state
    }

    override fun getClient(): Client {
       return lazyClient.value
    }

    override fun initialize(appContext: Context) {
        this.syncStore = createStore(store)
        this.syncer = createSyncer(store)
        ready.set(true)
    }

    /**
     * Throws if neither initialize nor reset has run yet, because syncStore is lateinit.
     */
    fun getStore(): Store {
        return syncStore
    }

    override fun getName(): String {
        return label
    }

}
