package app.events

import app.events.EventMeta.EventMetaTimed
import kotlin.math.max
import serialization.DataDeserializer
import storage.Event

class LatestEventFilter(private val eventMetaDeserializer: DataDeserializer<ByteArray, EventMeta>) {

    /** Keeps events without timed meta and, of the timed ones, only those with the latest version for their key. */
    fun filterLatest(batch: List<Event>): List<Event> {
        // Keyed by the Event itself, so events equal to each other share one entry and are kept or
        // dropped together.
        val eventsInBatch = mutableMapOf<Event, EventMetaTimed>()
        val latestVersionsOfEvents = mutableMapOf<String, Long>()
        for (event in batch) {
            val eventMeta = eventMetaDeserializer.deserialize(event.metadata)

            when (eventMeta) {
                is EventMetaTimed -> {
                    eventsInBatch += event to eventMeta
                    if (eventMeta.eventKey !in latestVersionsOfEvents) {
                        latestVersionsOfEvents[eventMeta.eventKey] = eventMeta.version
                    } else {
                        // Ties keep every event holding the max version, e.g. versions 3, 5, 5 for
                        // one key keep both 5s.
                        latestVersionsOfEvents[eventMeta.eventKey] = max(
                            eventMeta.version,
                            latestVersionsOfEvents[eventMeta.eventKey]!!
                        )
                    }
                }
                else -> {
                    /** this is not a time sensitive event, process it **/
                }
            }
        }
        // Input order is preserved; non-timed events always pass through.
        return batch.filter {
            it !in eventsInBatch || eventsInBatch[it]!!.version == latestVersionsOfEvents[eventsInBatch[it]!!.eventKey]
        }
    }
}
