/*
 * Enum of filter groups that writes itself into a Parcel by constant name and reads itself back
 * with valueOf.
 */
package schedule

import android.os.Parcel
import android.os.Parcelable

enum class ScheduleFilterGroup : Parcelable {
    INSTRUCTOR,
    CLASS_TYPE,
    ROOM;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ScheduleFilterGroup> {
        /**
         * Renaming a constant breaks parcels that hold the old name, because valueOf throws for an
         * unknown name.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleFilterGroup =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ScheduleFilterGroup?> =
            arrayOfNulls(size)
    }
}
