/*
 * Extends SdkBase with accessors for the SDK's timing, events, configuration, transport, executor,
 * settings and metadata, plus setters for raw data bytes and a last-seen value; getUserId may
 * return null.
 */
package app.sdk2

import com.google.gson.JsonObject
import i5.Transport
import u4.SdkConfig
import u4.SdkSettings
import v4.SdkBase
import v4.SdkEvent
import java.util.concurrent.ExecutorService

interface SdkHost : SdkBase {

    fun getTimestamp(): Long

    fun getEvents(): List<SdkEvent>

    fun getConfig(): SdkConfig

    fun getUserId(): Long?

    fun isEnabled(): Boolean

    fun setData(data: ByteArray)

    fun setLastSeen(lastSeen: Long)

    fun getTransport(): Transport

    fun getExecutor(): ExecutorService

    fun getSettings(): SdkSettings

    fun getMetadata(): JsonObject

}
