/*
 * A Parcelable holder for three filter lists: class types, rooms and instructors. writeToParcel
 * stores each list as a count followed by its items, and CREATOR reads them back in the same
 * order. Because the format has no tags or field names, the write order and the read order must
 * stay identical.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger
import kotlinx.parcelize.parcelableCreator

data class ScheduleFilterOptions(
    val classTypes: List<ClassType> = emptyList(),
    val classRooms: List<ClassRoom> = emptyList(),
    val instructors: List<Instructor> = emptyList()
): Parcelable {
    init {
        Logger.instance.logInit()
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as its size followed by its elements, so an empty list writes only a 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(classTypes.size)
        for (classType in classTypes) {
            classType.writeToParcel(out, flags)
        }

        out.writeInt(classRooms.size)
        for (classRoom in classRooms) {
            classRoom.writeToParcel(out, flags)
        }

        out.writeInt(instructors.size)
        for (instructor in instructors) {
            instructor.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScheduleFilterOptions> {
        override fun createFromParcel(parcel: Parcel): ScheduleFilterOptions {
            // The count read here sizes the list. A corrupt or misaligned parcel can yield a
            // negative count, which makes the ArrayList constructor throw.
            val classTypesSize = parcel.readInt()
            val classTypes = ArrayList<ClassType>(classTypesSize)

            for (i in 0 until classTypesSize) {
                // ClassType's creator is looked up through parcelize, while Instructor's CREATOR
                // is used directly. Each must consume exactly the bytes that its writeToParcel
                // produced, or every later field is read out of place.
                classTypes.add(parcelableCreator<ClassType>().createFromParcel(parcel))
            }

            val classRoomsSize = parcel.readInt()
            val classRooms = ArrayList<ClassRoom>(classRoomsSize)

            for (i in 0 until classRoomsSize) {
                classRooms.add(parcelableCreator<ClassRoom>().createFromParcel(parcel))
            }

            val instructorsSize = parcel.readInt()
            val instructors = ArrayList<Instructor>(instructorsSize)

            for (i in 0 until instructorsSize) {
                instructors.add(Instructor.CREATOR.createFromParcel(parcel))
            }

            return ScheduleFilterOptions(
                classTypes = classTypes,
                classRooms = classRooms,
                instructors = instructors
            )
        }

        /**
         * This is used by the framework to build typed arrays when unparcelling; the slots start
         * as null.
         */
        override fun newArray(size: Int): Array<ScheduleFilterOptions?> {
            return arrayOfNulls(size)
        }
    }
}
