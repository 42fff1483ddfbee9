/*
 * Room queries for customer_survey rows: insert, lookup by instructor or by instructor and class
 * type, and a completed-flag update by reservation.
 */
package app.notification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface GarlaToDao {

    /**
     * With Room's default abort strategy, inserting a reservationId that is already stored throws.
     */
    @Insert
    suspend fun insertSurvey(survey: GarlaToEntity)

    /**
     * Returns the first matching row, or null when none match.
     */
    @Query("SELECT * FROM customer_survey WHERE instructorId = :instructorId")
    suspend fun getSurveyByInstructor(instructorId: String): GarlaToEntity?

    @Query("UPDATE customer_survey SET isSurveyCompleted = :completed WHERE reservationId = :reservationId")
    suspend fun updateSurveyCompleted(
        reservationId: Int,
        completed: Boolean,
    ): Int

    @Query("SELECT * FROM customer_survey WHERE instructorId = :instructorId AND classTypeId = :classTypeId")
    suspend fun getSurveyByInstructorAndClass(
        instructorId: Int,
        classTypeId: Int,
    ): GarlaToEntity?
}
