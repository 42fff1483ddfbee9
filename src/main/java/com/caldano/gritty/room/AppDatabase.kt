/*
 * Declares the Room database for class notifications and GarlaToEntity rows, with one DAO per
 * table and a chain of single-step migrations. An older file is upgraded by running each step in
 * turn until version 6. The first three steps add columns to ClassNotificationEntity, the fourth
 * creates GarlaToEntity and the fifth rebuilds it with a different key.
 */
package com.caldano.gritty.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import app.notification.ClassNotificationEntity
import app.notification.GarlaToDao
import app.notification.GarlaToEntity
import app.notification.NotificationDao

/**
 * The version must equal the last step's end version, so raising it needs a new Migration ending
 * at the new number.
 */
@Database(
    entities = [ClassNotificationEntity::class, GarlaToEntity::class],
    version = 6, exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun classNotificationDao(): NotificationDao
    abstract fun garlaToDao(): GarlaToDao

    companion object {
        val migration1to2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite allows ADD COLUMN with NOT NULL only when a default is given, so every
                // existing row gets 0 here.
                database.execSQL(
                    "ALTER TABLE ClassNotificationEntity ADD COLUMN " +
                            "'geoCheckInEndMillis' INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        val migration2to3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ClassNotificationEntity ADD COLUMN " +
                            "'geoCheckInStartMillis' INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        val migration3to4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The default is the localized text active at upgrade time, written once into
                // every existing row; it does not follow later language changes.
                val studioName =
                    GrittyApplication.getInstance()
                        .resources.getString(R.string.the_studio)

                // Quotes are doubled so the name stays a valid SQL literal
                database.execSQL(
                    "ALTER TABLE ClassNotificationEntity ADD COLUMN 'location' TEXT NOT " +
                            "NULL DEFAULT '" + studioName.replace("'", "''") + "'"
                )
            }
        }

        val migration4to5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS keeps this step from failing when the table already exists; the
                // columns must match GarlaToEntity at version 5, keyed on instructorId.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS GarlaToEntity " +
                            "(instructorId INTEGER PRIMARY KEY NOT NULL, " +
                            "reservationId INTEGER NOT NULL, " +
                            "userId INTEGER NOT NULL, " +
                            "classTypeId INTEGER NOT NULL, " +
                            "classType TEXT NOT NULL, " +
                            "surveyDateTime INTEGER NOT NULL, " +
                            "isSurveyCompleted INTEGER NOT NULL);"
                )
            }
        }

        val migration5to6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite cannot change a primary key in place, so the table is rebuilt keyed on
                // reservationId and without userId. The steps are: create the copy, copy the rows,
                // drop the old table, then rename the copy. Each reservationId must be unique in
                // the old table, or the INSERT fails on the new key.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS GarlaToEntityTemp " +
                            "(reservationId INTEGER PRIMARY KEY NOT NULL, " +
                            "instructorId INTEGER NOT NULL, " +
                            "classTypeId INTEGER NOT NULL, " +
                            "classType TEXT NOT NULL, " +
                            "surveyDateTime INTEGER NOT NULL, " +
                            "isSurveyCompleted INTEGER NOT NULL);"
                )
                database.execSQL(
                    "INSERT INTO GarlaToEntityTemp (reservationId, " +
                            "instructorId, classTypeId, classType, surveyDateTime, " +
                            "isSurveyCompleted) SELECT reservationId, instructorId, classTypeId, " +
                            "classType, surveyDateTime, isSurveyCompleted FROM GarlaToEntity"
                )
                // The drop must come before the rename, because the name GarlaToEntity is taken
                // until then.
                database.execSQL("DROP TABLE GarlaToEntity")
                database.execSQL("ALTER TABLE GarlaToEntityTemp RENAME TO GarlaToEntity")
            }
        }
    }
}
