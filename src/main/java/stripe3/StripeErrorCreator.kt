/*
 * Rebuilds a StripeError from a Parcel by reading fields in exactly the order writeToParcel wrote
 * them. The extra-fields map is restored only when its presence flag is non-zero; otherwise it
 * stays null.
 */
package stripe3

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

internal class StripeErrorCreator : Parcelable.Creator<StripeError> {
    override fun createFromParcel(parcel: Parcel): StripeError {
        val type = parcel.readString()
        val message = parcel.readString()
        val code = parcel.readString()
        val param = parcel.readString()
        val declineCode = parcel.readString()
        val charge = parcel.readString()
        val docUrl = parcel.readString()
        val extraFields = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written.
            val fields = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                // The key is read before the value, matching the write order; a repeated key keeps
                // the later value.
                fields[parcel.readString()] = parcel.readString()
            }
            // The cast is unchecked, so any null strings read from the parcel stay in the map.
            fields as Map<String, String>
        }

        return StripeError(
            type = type,
            message = message,
            code = code,
            param = param,
            declineCode = declineCode,
            charge = charge,
            docUrl = docUrl,
            extraFields = extraFields
        )
    }

    override fun newArray(size: Int): Array<StripeError?> = arrayOfNulls(size)
}
