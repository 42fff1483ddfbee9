/*
 * Holds the chosen instructors, class types and rooms as a parcelable value. Each list is empty by
 * default, so ScheduleFilter() means no filtering choices.
 */
package schedule

import android.os.Parcelable
import app.tracing.Logger.logConstructor
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleFilter(
    val instructors: List<Instructor> = emptyList(),
    val classTypes: List<ClassType> = emptyList(),
    val rooms: List<ClassRoom> = emptyList()
) : Parcelable {
    init {
        logConstructor()
    }

    /**
     * Sums the three list sizes on first access. The value is left out of the parcel and computed
     * again after unparceling; for example, two instructors and one room give 3.
     */
    @IgnoredOnParcel
    val totalCount: Int by lazy { instructors.size + classTypes.size + rooms.size }
}
