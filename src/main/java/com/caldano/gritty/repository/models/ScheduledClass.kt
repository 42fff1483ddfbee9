/*
 * A Parcelable snapshot of a scheduled class and its related data. The parcel layout, in order,
 * is: class entity; instructor count and items; a 0/1 flag plus optional location; a 0/1 flag plus
 * optional class type; spot options; spot count and items; tag count and items. createFromParcel
 * reads the fields in exactly that sequence, so any change to one method must be mirrored in the
 * other.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger
import com.caldano.gritty.api.models.SpotOptions
import kotlinx.parcelize.parcelableCreator

data class ScheduledClass(
    val classEntity: ClassEntity,
    val instructors: List<Instructor>,
    val location: Location?,
    val classType: ClassType?,
    val spotOptions: SpotOptions,
    val layoutSpots: List<Spot>,
    val classTags: List<ClassTags> = emptyList()
) : Parcelable {
    init {
        Logger.instance.logInit()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written positionally, and the reader depends on this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        classEntity.writeToParcel(out, flags)
        out.writeInt(instructors.size)
        for (instructor in instructors) {
            instructor.writeToParcel(out, flags)
        }

        // Nullable fields are preceded by a presence flag: 0 means absent and 1 means present,
        // followed by the object.
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }

        if (classType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            classType.writeToParcel(out, flags)
        }

        // spotOptions is non-null, so it is written without a presence flag.
        spotOptions.writeToParcel(out, flags)

        out.writeInt(layoutSpots.size)
        for (layoutSpot in layoutSpots) {
            layoutSpot.writeToParcel(out, flags)
        }

        // classTags defaults to empty but is always written, so zero tags still emits a 0 count.
        out.writeInt(classTags.size)
        for (classTag in classTags) {
            classTag.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScheduledClass> {
        override fun createFromParcel(parcel: Parcel): ScheduledClass {
            val classEntity = ClassEntity.CREATOR.createFromParcel(parcel)

            val instructorsSize = parcel.readInt()
            val instructors = ArrayList<Instructor>(instructorsSize)

            for (i in 0 until instructorsSize) {
                instructors.add(Instructor.CREATOR.createFromParcel(parcel))
            }

            // Any non-zero flag is treated as "present" and the location is read next. With a 0
            // flag, nothing more is consumed.
            val location =
                parcel.readInt().takeIf { it != 0 }?.let { Location.CREATOR.createFromParcel(parcel) }

            val classType =
                parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<ClassType>().createFromParcel(parcel) }

            // This must come right after the class type block to match the write order.
            val spotOptions = SpotOptions.CREATOR.createFromParcel(parcel)

            val layoutSpotSize = parcel.readInt()
            val layoutSpots = ArrayList<Spot>(layoutSpotSize)

            for (i in 0 until layoutSpotSize) {
                layoutSpots.add(Spot.CREATOR.createFromParcel(parcel))
            }

            val classTagsSize = parcel.readInt()
            val classTags = ArrayList<ClassTags>(classTagsSize)

            for (i in 0 until classTagsSize) {
                classTags.add(parcelableCreator<ClassTags>().createFromParcel(parcel))
            }

            // The arguments are positional and follow the constructor's declaration order.
            // Reordering the properties would silently swap same-typed values.
            return ScheduledClass(
                classEntity,
                instructors,
                location,
                classType,
                spotOptions,
                layoutSpots,
                classTags
            )
        }

        override fun newArray(size: Int): Array<ScheduledClass?> {
            return arrayOfNulls(size)
        }
    }
}
