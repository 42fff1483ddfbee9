/*
 * Writes and reads the app's Room tables: it maps a ClassNotificationInfo onto a
 * ClassNotificationEntity row, builds a GarlaToEntity survey row from a Reservation, and forwards
 * survey lookups and notification deletes to the database or DAO passed in. Callers supply that
 * database or DAO on each call, so the object keeps no state of its own. Notification saves catch
 * and log their failures, while survey saves let failures reach the caller.
 */
package app.notification

import app.valbenia.ClassNotificationInfo
import app.tracing.Logger
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.room.AppDatabase

// Function to save data to Room Database
object RoomHelper {

    /**
     * Runs once, when the object is first accessed.
     */
    init {
        Logger.logDebug()
    }

    suspend fun saveNotificationInRoomDatabase(db: AppDatabase, data: ClassNotificationInfo) {
        Logger.logDebug {
            "SAVE NOTIFICATION IN ROOM DATABASE"
        }
        // Any exception in mapping or inserting, such as a duplicate reservationId, is logged and
        // not rethrown, so callers are not told the save failed.
        try {
            // Define the entity object
            val notification = ClassNotificationEntity(
                reservationId = data.reservationId,
                description = data.description,
                geodatetime = data.classStartDateTime.millis,
                priority = data.priority,
                status = data.status,
                category = data.category,
                geoCheckInStartMillis = data.geoCheckInStartDateTime.millis,
                geoCheckInEndMillis = data.geoCheckInEndDateTime.millis,
                location = data.location,
            )

            // Access the Room database
            val dao = db.classNotificationDao()

            // Insert the entity into the database
            dao.insert(notification)
            Logger.logInfo {
                "SUCCESS: NOTIFICATION SAVED INTO ROOM DATABASE!"
            }
        } catch (e: Exception) {
            Logger.logError {
                "PROBLEM SAVING NOTIFICATION TO ROOM: $e"
            }
        }
    }

    suspend fun saveGarlaTo(db: GarlaToDao, reservation: Reservation) {
        Logger.logDebug {
            "SAVE GarlaToDetails IN ROOM DATABASE"
        }
        val reservationId = reservation.id.toInt()
        // Takes only the first instructor; an empty instructors list makes this index throw.
        val instructorId = reservation.scheduledClass.instructors[0].id.toInt()
        // With no class type, classTypeId becomes 0 and classType becomes the string "null", since
        // toString on a null value yields that text.
        val classTypeId = reservation.scheduledClass.classType?.id?.toInt() ?: 0
        val classType = reservation.scheduledClass.classType?.name.toString()
        // The survey time is the moment this row is built, not the class time.
        val surveyDateTime = System.currentTimeMillis()
        val isSurveyCompleted = false
        // Define the entity object
        val surveyData = GarlaToEntity(
            reservationId = reservationId,
            instructorId = instructorId,
            classTypeId = classTypeId,
            classType = classType,
            surveyDateTime = surveyDateTime,
            isSurveyCompleted = isSurveyCompleted,
        )

        // Save the data to Room Database
        db.insertSurvey(surveyData)
    }

    suspend fun getSurveyByInstructorId(
        db: GarlaToDao,
        instructorId: String,
    ): GarlaToEntity? {
        Logger.logDebug {
            "Get GarlaToDetails for Instructor."
        }
        return db.getSurveyByInstructor(instructorId)
    }

    suspend fun getSurveyByClassAndInstructor(
        db: GarlaToDao,
        instructorId: Int,
        classTypeId: Int,
    ): GarlaToEntity? {
        Logger.logDebug {
            "Get GarlaToEntity for Instructor-Class combination."
        }
        return db.getSurveyByInstructorAndClass(instructorId, classTypeId)
    }

    /**
     * Removes the class_notifications row for the reservation; a null id or "0" skips the delete.
     */
    suspend fun deleteGarlaTo(db: AppDatabase, reservationId: String?) {
        Logger.logDebug {
            "reservationId=$reservationId"
        }
        if (reservationId != null && reservationId != "0") {
            db.classNotificationDao().deleteByReservationId(reservationId)
        }
    }
}
