/*
 * Carries the fields of an API error response and writes them to a Parcel for StripeErrorCreator
 * to read back. The seven strings go first in a fixed order, then a presence flag and the
 * extra-fields map. Any field change must be mirrored in the creator.
 */
package stripe3

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.stripe.android.core.model.StripeModel

internal data class StripeError(
    val type: String? = null,
    val message: String? = null,
    val code: String? = null,
    val param: String? = null,
    val declineCode: String? = null,
    val charge: String? = null,
    val docUrl: String? = null,
    val extraFields: Map<String, String>? = null
) : StripeModel, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(type)
        writeString(message)
        writeString(code)
        writeString(param)
        writeString(declineCode)
        writeString(charge)
        writeString(docUrl)
        // A local copy lets the compiler smart-cast the nullable property.
        val safeExtraFields = extraFields
        if (safeExtraFields == null) {
            // 0 marks a null map. An empty map writes 1 and then size 0, so it reads back as empty
            // rather than null.
            writeInt(0)
        } else {
            writeInt(1)
            val size = safeExtraFields.size
            writeInt(size)
            // Pairs are written in the map's iteration order, key before value.
            safeExtraFields.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripeError> = StripeErrorCreator()
    }
}
