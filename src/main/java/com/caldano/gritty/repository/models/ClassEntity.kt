/*
 * ClassEntity holds one class session's data and carries it across Android parcels. writeToParcel
 * writes every field in a fixed order, and Creator.createFromParcel reads them back in the same
 * order. Nullable Int, Boolean and Double fields get an extra int in front: 0 means null, and 1
 * means a value follows. Strings and DateTimes go through writeString and writeSerializable, which
 * record null themselves. The enums travel by constant name. Any added or reordered field must
 * change both methods at the same position, or every later read shifts.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger
import org.joda.time.DateTime

data class ClassEntity(
    val id: String,
    val availableSpotCount: Int?,
    val bookingStartDatetime: DateTime?,
    val isFreeClass: Boolean?,
    val capacity: Int?,
    val classTypeId: String?,
    val classroomName: String?,
    val isCancelled: Boolean?,
    val isRemainingSpotCountPublic: Boolean,
    val isUserGuestReserved: Boolean?,
    val isUserReserved: Boolean?,
    val isUserWaitlisted: Boolean?,
    val layoutFormat: LayoutFormat,
    val locationId: String?,
    val name: String?,
    val startDateTime: DateTime?,
    val waitListCount: Int?,
    val classStatus: ClassStatus,
    val startDate: String?,
    val startTime: String?,
    val userReservationId: String?,
    val isInLiveStreamWindow: Boolean,
    val geoCheckInStartDateTime: DateTime?,
    val geoCheckInEndDateTime: DateTime?,
    val locationLatitude: Double?,
    val locationLongitude: Double?,
    val isLateCancelOverridden: Boolean
) : Parcelable {

    init {
        // This runs for every instance, including ones made by copy() and by createFromParcel.
        Logger.logCreate()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassEntity> = Creator()
    }

    class Creator : Parcelable.Creator<ClassEntity> {
        override fun createFromParcel(parcel: Parcel): ClassEntity {
            // The arguments appear in constructor order, which is also the write order in
            // writeToParcel.
            return ClassEntity(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as DateTime?,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readInt() != 0,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                LayoutFormat.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as DateTime?,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                ClassStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ClassEntity?> {
            // The slots start null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }

    /**
     * The flags argument is ignored, and the output depends only on the field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (availableSpotCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(availableSpotCount)
        }
        // Joda DateTime is Serializable. The matching read casts the result back to DateTime?,
        // which also accepts null.
        parcel.writeSerializable(bookingStartDatetime)
        if (isFreeClass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFreeClass) 1 else 0)
        }
        if (capacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(capacity)
        }
        parcel.writeString(classTypeId)
        parcel.writeString(classroomName)
        if (isCancelled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCancelled) 1 else 0)
        }
        // Non-null Booleans take a single int with no presence flag, so the read side must not
        // expect one here.
        parcel.writeInt(if (isRemainingSpotCountPublic) 1 else 0)
        if (isUserGuestReserved == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserGuestReserved) 1 else 0)
        }
        if (isUserReserved == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserReserved) 1 else 0)
        }
        if (isUserWaitlisted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserWaitlisted) 1 else 0)
        }
        // Only the constant name is stored, so createFromParcel needs a constant with that exact
        // name.
        parcel.writeString(layoutFormat.name)
        parcel.writeString(locationId)
        parcel.writeString(name)
        parcel.writeSerializable(startDateTime)
        if (waitListCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(waitListCount)
        }
        parcel.writeString(classStatus.name)
        parcel.writeString(startDate)
        parcel.writeString(startTime)
        parcel.writeString(userReservationId)
        parcel.writeInt(if (isInLiveStreamWindow) 1 else 0)
        // The check-in window bounds are written independently, and either one may be null.
        parcel.writeSerializable(geoCheckInStartDateTime)
        parcel.writeSerializable(geoCheckInEndDateTime)
        if (locationLatitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag of 1 tells the reader that a double follows rather than an int.
            parcel.writeDouble(locationLatitude)
        }
        if (locationLongitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(locationLongitude)
        }
        // This is the last value written, and it matches the final read in createFromParcel.
        parcel.writeInt(if (isLateCancelOverridden) 1 else 0)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }
}
