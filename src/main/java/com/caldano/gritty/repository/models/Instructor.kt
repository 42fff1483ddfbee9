/*
 * Describes an instructor by id, bio and name, with optional image, Instagram and Spotify links.
 * It is parcelled as eight strings in declaration order, and createFromParcel must read them in
 * the same order that writeToParcel writes them.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger
import com.caldano.gritty.api.models.MarianaIdentifiable

data class Instructor(
    override val id: String,
    val bio: String,
    val name: String,
    val largeUrl: String?,
    val thumbnailUrl: String?,
    val instagramHandle: String?,
    val instagramUrl: String?,
    val spotifyUrl: String?
) : Parcelable, MarianaIdentifiable {

    init {
        Logger.instance.log()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(bio)
        out.writeString(name)
        out.writeString(largeUrl)
        out.writeString(thumbnailUrl)
        out.writeString(instagramHandle)
        out.writeString(instagramUrl)
        out.writeString(spotifyUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Instructor> {
        override fun createFromParcel(parcel: Parcel): Instructor {
            // The first three strings are asserted non-null, so a parcel holding null for id, bio
            // or name throws a NullPointerException. The last five may be null.
            return Instructor(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Instructor?> {
            return arrayOfNulls(size)
        }
    }
}
