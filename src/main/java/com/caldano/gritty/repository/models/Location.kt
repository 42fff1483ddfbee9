/*
 * Holds one location's address, contact details, payment gateway type, timezone and geo check-in
 * settings, and implements Parcelable so it can travel inside an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel must read them back in exactly
 * that order, so the two have to change together. The nullable Boolean and Long fields are written
 * as an int presence flag followed by the value.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import app.tracing.Logger

data class Location(
    override val id: String,
    val name: String,
    val regionId: String?,
    val formattedAddress: List<String>? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val description: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val postalCode: String? = null,
    val stateProvince: String? = null,
    val paymentGatewayType: PaymentGatewayType,
    val timezone: String,
    val isNewsletterSubscriptionPreChecked: Boolean? = false,
    val geoCheckInDistance: Long? = null,
    val gateGeoCheckInByDistance: Boolean = true
) : Parcelable, MarianaIdentifiable {
    /**
     * Runs on every construction, including each one made by createFromParcel.
     */
    init {
        Logger.logCreate()
    }

    /**
     * Nullable strings go straight to writeString. paymentGatewayType writes itself through its
     * own writeToParcel, so its bytes sit between stateProvince and timezone.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(regionId)
        out.writeStringList(formattedAddress)
        out.writeString(address1)
        out.writeString(address2)
        out.writeString(city)
        out.writeString(description)
        out.writeString(email)
        out.writeString(phoneNumber)
        out.writeString(postalCode)
        out.writeString(stateProvince)
        paymentGatewayType.writeToParcel(out, flags)
        out.writeString(timezone)
        // Example: null writes just 0. false writes 1 then 0. true writes 1 then 1.
        if (isNewsletterSubscriptionPreChecked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNewsletterSubscriptionPreChecked) 1 else 0)
        }
        // Example: null writes just 0, while 500 writes 1 followed by the long 500.
        if (geoCheckInDistance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(geoCheckInDistance)
        }
        out.writeInt(if (gateGeoCheckInByDistance) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Location> {
        /**
         * id, name and timezone use !!, so a null read for any of them throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                PaymentGatewayType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
