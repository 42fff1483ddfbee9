package app.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

// Define an entity to represent the notification data
@Entity(tableName = "class_notifications")
data class ClassNotificationEntity(
    @PrimaryKey var reservationId: Int,
    var description: String,
    var geodatetime: Long,
    var priority: Int,
    var status: String,
    var category: String,
    var geoCheckInStartMillis: Long,
    var geoCheckInEndMillis: Long,
    var location: String,
)
