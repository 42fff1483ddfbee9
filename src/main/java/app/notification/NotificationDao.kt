/*
 * Room queries on class_notifications: insert, fetch or delete by reservationId, delete by SQLite
 * rowid, and list all rows with the latest geodatetime first.
 */
package app.notification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NotificationDao {
    /**
     * Room's default abort strategy makes inserting a duplicate reservationId throw.
     */
    @Insert
    suspend fun insert(notification: ClassNotificationEntity)

    @Query("SELECT * FROM class_notifications WHERE reservationId = :reservationId")
    suspend fun findByReservationId(reservationId: String): ClassNotificationEntity

    @Query("SELECT * FROM class_notifications ORDER BY geodatetime DESC")
    suspend fun getAll(): List<ClassNotificationEntity>

    @Query("DELETE FROM class_notifications WHERE reservationId = :reservationId")
    suspend fun deleteByReservationId(reservationId: String)

    @Query("DELETE FROM class_notifications WHERE rowid = :id")
    suspend fun deleteById(id: Long)
}
