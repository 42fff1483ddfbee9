/*
 * One customer_survey row per reservation, holding instructor, class type, survey time and whether
 * the survey was completed.
 */
package app.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "customer_survey")
data class GarlaToEntity(
    @PrimaryKey val reservationId: Int,
    val instructorId: Int,
    val classTypeId: Int,
    val classType: String,
    val surveyDateTime: Long,
    val isSurveyCompleted: Boolean,
)
