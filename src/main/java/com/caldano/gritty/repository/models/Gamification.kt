/*
 * Holds the texts, goal type and ratio, optional progress bar, redirect link settings and optional
 * badge list shown for gamification, and converts them to and from an Android Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order.
 * Nullable fields that are not strings are written with an int presence flag before their value.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger
import com.caldano.gritty.api.models.Badges
import com.caldano.gritty.api.models.ProgressBar
import kotlinx.parcelize.parcelableCreator

data class Gamification(
    val header: String?,
    val subHeader: String?,
    val description: String?,
    val secondaryButtonText: String?,
    val completedGoalRatio: String?,
    val goalType: String?,
    val progress: ProgressBar?,
    val redirectUrl: String?,
    val openLinkInAppTab: Boolean?,
    val badges: List<Badges>? = null
) : Parcelable {

    /**
     * Runs on every construction, including each one done by createFromParcel.
     */
    init {
        Logger.instance.log()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(header)
        out.writeString(subHeader)
        out.writeString(description)
        out.writeString(secondaryButtonText)
        out.writeString(completedGoalRatio)
        out.writeString(goalType)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        if (progress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // progress writes its own fields here with no class name, so createFromParcel rebuilds
            // it with ProgressBar's creator.
            progress.writeToParcel(out, flags)
        }
        out.writeString(redirectUrl)
        if (openLinkInAppTab == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes two ints, the flag and then 1 for true or 0 for false. For example, false
            // writes 1,0 and null writes only 0.
            out.writeInt(if (openLinkInAppTab) 1 else 0)
        }
        if (badges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the elements so the reader knows how many values to read. An
            // empty list writes 1,0 and reads back as an empty list, not null.
            out.writeInt(badges.size)
            for (badge in badges) {
                // writeValue tags each badge with its type so readValue can rebuild it.
                out.writeValue(badge)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gamification> {
        override fun createFromParcel(parcel: Parcel): Gamification {
            val header = parcel.readString()
            val subHeader = parcel.readString()
            val description = parcel.readString()
            val secondaryButtonText = parcel.readString()
            val completedGoalRatio = parcel.readString()
            val goalType = parcel.readString()
            // Any flag other than 0 counts as present.
            val progress = if (parcel.readInt() == 0) null else parcelableCreator<ProgressBar>().createFromParcel(parcel)
            val redirectUrl = parcel.readString()
            // After the flag, any nonzero int reads back as true.
            val openLinkInAppTab = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val badges: ArrayList<Badges>?
            if (parcel.readInt() == 0) {
                badges = null
            } else {
                val size = parcel.readInt()
                badges = ArrayList(size)
                for (index in 0 until size) {
                    // The class loader of Gamification resolves each badge's class, and the cast
                    // throws if a value read is not a Badges.
                    badges.add(parcel.readValue(Gamification::class.java.classLoader) as Badges)
                }
            }
            return Gamification(
                header,
                subHeader,
                description,
                secondaryButtonText,
                completedGoalRatio,
                goalType,
                progress,
                redirectUrl,
                openLinkInAppTab,
                badges
            )
        }

        override fun newArray(size: Int): Array<Gamification?> {
            return arrayOfNulls(size)
        }
    }
}
