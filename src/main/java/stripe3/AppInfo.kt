/*
 * Holds the calling app's name, version, URL and partner id and renders them three ways: a nested
 * parameter map, a user-agent string and a Parcel. writeToParcel and the creator have to keep the
 * same field order, because Parcel reads are positional.
 */
package stripe3

import android.os.Parcel
import android.os.Parcelable

internal data class AppInfo(
    private val name: String,
    private val version: String?,
    private val url: String?,
    private val partnerId: String?,
) : Parcelable {
    internal fun toPayload(): Map<String, Map<String, String?>> {
        return mapOf("application" to toParamMap())
    }

    internal fun toParamMap(): Map<String, String?> = mapOf(
        "name" to name,
        "version" to version,
        "url" to url,
        "partner_id" to partnerId
    )

    /**
     * Null parts are dropped, and partnerId is never included: name "App", version "1.2" and a
     * null url give "App/1.2".
     */
    internal fun toUserAgent(): String? = listOfNotNull(
        name,
        version?.let { "/$it" },
        url?.let { " ($it)" }
    ).joinToString("")

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(version)
        writeString(url)
        writeString(partnerId)
    }

    private class AppInfoCreator : Parcelable.Creator<AppInfo> {
        /**
         * name is non-null in the constructor, so a parcel whose first string is null throws here.
         */
        override fun createFromParcel(parcel: Parcel): AppInfo = AppInfo(
            name = parcel.readString()!!,
            version = parcel.readString(),
            url = parcel.readString(),
            partnerId = parcel.readString(),
        )

        override fun newArray(size: Int): Array<AppInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppInfo> = AppInfoCreator()
    }
}
