/*
 * Serializes events and passes them to a BatchWriter. For an SdkEvent it also serializes a timed
 * meta record holding the event id and session id. After a successful write it hands that event's
 * serialized bytes to the SdkHost.
 */
package app.tracking

import app.events.EventMeta
import app.models.SdkEvent
import app.sdk2.SdkHost
import app.serialization.Serializer
import app.serialization.serialize
import app.storage.BatchWriter
import app.storage.Event
import app.storage.EventType
import app.storage.EventWriter

class EventDataWriter(
    private val eventSerializer: Serializer<Any>,
    private val eventMetaSerializer: Serializer<EventMeta>,
    private val sdkCore: SdkHost,
) :
    EventWriter<Any> {

    override fun write(writer: BatchWriter, element: Any, eventType: EventType): Boolean {
        // Returns false and writes nothing if serialization yields null.
        val data = eventSerializer.serialize(element, sdkCore.getContext()) ?: return false

        val rawEvent = when (element) {
            is SdkEvent -> {
                val meta = EventMeta.EventMetaTimed(
                    eventId = element.eventMeta.eventId,
                    sessionId = element.session.id
                )
                // If meta serialization fails, the event is still written, with empty metadata.
                val metaData = eventMetaSerializer.serialize(meta, sdkCore.getContext())
                    ?: EMPTY_BYTES

                Event(data = data, metaData = metaData)
            }
            else -> Event(data = data)
        }

        // Locking on this keeps each write paired with its notifySent when several threads call
        // write.
        synchronized(this) {
            val isSent = writer.write(rawEvent, null, eventType)

            if (isSent) notifySent(element, data)

            return isSent
        }
    }

    /**
     * Bytes from non-SdkEvent elements are ignored.
     */
    fun notifySent(data: Any, rawData: ByteArray) {
        if (data is SdkEvent) {
            sdkCore.setData(rawData)
        }
    }

    companion object {
        private val EMPTY_BYTES = ByteArray(0)
    }
}
