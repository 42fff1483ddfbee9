package json

import org.json.JSONException
import writer.JsonWriter

/**
 * JsonSerializers are responsible for converting types into JSON.
 *
 * @see writer.JsonWriter
 */
interface JsonSerializer<T> {
    /**
     * Returns the JSON string representation of [value].
     */
    @Throws(JSONException::class)
    fun serialize(json: JsonWriter, value: T): String
}
